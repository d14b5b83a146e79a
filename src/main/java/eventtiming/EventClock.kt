package eventtiming

/**
 * The clock of tracked events.
 */
class EventClock {
    /** Now, in fractional seconds since the epoch (PicoBaseInfo.timestamp). */
    fun now(): Double = System.currentTimeMillis() / 1000.0
}
