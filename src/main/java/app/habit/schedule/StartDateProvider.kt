/*
 * Today's start of day from the system clock, moved back five years.
 */
package app.habit.schedule

import app.habits.dates.startOfDay
import org.threeten.bp.LocalDateTime

object StartDateProvider {
    fun fiveYearsAgo(): LocalDateTime =
        LocalDateTime.now().startOfDay().minusYears(5)
}
