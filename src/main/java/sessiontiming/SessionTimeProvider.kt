package sessiontiming

import java.util.Date

/**
 * The clock of the session manager.
 */
class SessionTimeProvider {
    fun now(): Date = Date()

    /** Fractional seconds since [date]; a start 90,500 ms ago gives 90.5. */
    fun elapsedSeconds(date: Date): Double = (now().time - date.time) / 1000.0
}
