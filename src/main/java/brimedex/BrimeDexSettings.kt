package brimedex

/**
 * How the debug menu is opened: holding [Trigger.Gestures.firstCount] fingers on the screen for
 * [Trigger.Gestures.firstDuration] ms, or, on a developer's device, [Trigger.Gestures.secondCount]
 * fingers for [Trigger.Gestures.secondDuration] ms. Written from its caller (ConfigMapper); the counts
 * and times are this build's choice (no caller names values).
 */
class BrimeDexSettings {
    class Trigger {
        class Gestures(
            @JvmField val firstCount: Int = 4,
            @JvmField val firstDuration: Long = 3_000,
            @JvmField val secondCount: Int = 3,
            @JvmField val secondDuration: Long = 1_000,
        )
    }
}
