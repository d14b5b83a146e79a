package app.habit.schedule

import bitflag.BitFlag

/**
 * Day [index] of a challenge (0 = its first day) as a flag of a challenge habit's repeat mask:
 * bit n stands for day n (ChallengeRecordBuilder asks `repeatMask.contains(PrivacySettingsState2(day))`).
 */
class PrivacySettingsState2(index: Int) : BitFlag {
    override val bit: Long = 1L shl index
}
