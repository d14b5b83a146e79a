package app.calendar

import app.calendar.CalendarItem.ItemStatus
import app.data.challenge.HabitStatusMapper
import app.flow.optionalOf
import app.habits.dates.LocalDateRange
import arrow.core.Some
import com.brivirel.productive.data.model.DailyStats
import org.threeten.bp.LocalDate

class StreakCounter(val dates: LocalDateRange) {
    /**
     * Scans dates in order and returns true only if a status other than NON_ACTIONED, PARTIAL or
     * EMPTY comes first. Dates with no status found are skipped, so an empty dates gives false.
     */
    fun hasActionedDay(dates: Iterable<LocalDate>, statuses: Map<LocalDate, DailyStats>): Boolean {
        for (date in dates) {
            // A day's status from its stats (the calendar's daysStatsToStatusMapper).
            val status = statuses[date].optionalOf().map { HabitStatusMapper(3)(it) as ItemStatus }
            if (status is Some) {
                when (status.value) {
                    ItemStatus.NON_ACTIONED, ItemStatus.PARTIAL -> {
                        return false // Stop at the first non-actioned or partial status
                    }
                    ItemStatus.EMPTY -> continue // Skip empty status and continue to the next date
                    else -> return true // Otherwise, return true for actioned status
                }
            }
        }
        return false // Return false if no actioned day is found
    }
}
