/*
 * Reads a repeat BitMask as schedule facts: how many times a month or week, which weekdays are
 * active, and which ten-day window of a month applies. nextOccurrence ties these together, turning
 * a Repeat kind and its mask into the LocalDateTime at which the current period starts; for
 * monthly repeats it relies on decadeForDate. Every check goes through hasFlag, and where several
 * flags could match, the first branch of the when wins.
 */
package app.habit.schedule

import app.habits.dates.LocalDateRange
import com.brivirel.productive.bitmask.BitMask
import com.brivirel.productive.data.model.Repeat
import app.bitmask.contains as hasFlag
import app.habits.dates.endOfMonth
import app.habits.dates.startOfMonth
import app.habits.dates.startOfWeek
import app.habits.dates.toStartOfDay
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

object RepeatMaskUtils {

    /**
     * Flags are tested from ONCE upward, so a mask holding both ONCE and THRICE yields 1, and a
     * mask with none of them yields 0.
     */
    fun monthlyCount(mask: BitMask) = when {
        mask.hasFlag(Repeat.Monthly.ONCE) -> 1
        mask.hasFlag(Repeat.Monthly.TWICE) -> 2
        mask.hasFlag(Repeat.Monthly.THRICE) -> 3
        else -> 0
    }

    /**
     * Same first-match order as monthlyCount, ONE through SIX; a mask with no weekly count flag
     * gives 0.
     */
    fun weeklyCount(mask: BitMask) = when {
        mask.hasFlag(Repeat.Weekly.ONE) -> 1
        mask.hasFlag(Repeat.Weekly.TWO) -> 2
        mask.hasFlag(Repeat.Weekly.THREE) -> 3
        mask.hasFlag(Repeat.Weekly.FOUR) -> 4
        mask.hasFlag(Repeat.Weekly.FIVE) -> 5
        mask.hasFlag(Repeat.Weekly.SIX) -> 6
        else -> 0
    }

    /**
     * EVERY makes any date active regardless of weekday; otherwise only the flag for the date's
     * own weekday counts, so a Monday with only TUE set is inactive.
     */
    fun isActiveOn(daysOfWeekMask: BitMask, date: LocalDate): Boolean {
        val dayOfWeek = date.dayOfWeek
        return daysOfWeekMask.hasFlag(Repeat.Daily.EVERY)
                || dayOfWeek == DayOfWeek.MONDAY && daysOfWeekMask.hasFlag(Repeat.Daily.MON)
                || dayOfWeek == DayOfWeek.TUESDAY && daysOfWeekMask.hasFlag(Repeat.Daily.TUE)
                || dayOfWeek == DayOfWeek.WEDNESDAY && daysOfWeekMask.hasFlag(Repeat.Daily.WED)
                || dayOfWeek == DayOfWeek.THURSDAY && daysOfWeekMask.hasFlag(Repeat.Daily.THU)
                || dayOfWeek == DayOfWeek.FRIDAY && daysOfWeekMask.hasFlag(Repeat.Daily.FRI)
                || dayOfWeek == DayOfWeek.SATURDAY && daysOfWeekMask.hasFlag(Repeat.Daily.SAT)
                || dayOfWeek == DayOfWeek.SUNDAY && daysOfWeekMask.hasFlag(Repeat.Daily.SUN)
    }

    fun nextOccurrence(
        repeat: Repeat, repeatMask: BitMask, oneTimeDate: LocalDate, date: LocalDate
    ): LocalDateTime = when (repeat) {
        Repeat.DAILY -> date.toStartOfDay()
        Repeat.WEEKLY -> date.startOfWeek().toStartOfDay()
        // Monthly repeats start at the first day of the window the mask selects, not at the given
        // date.
        Repeat.MONTHLY -> decadeForDate(repeatMask, date).start.toStartOfDay()
        // Only oneTimeDate is used here; date is ignored.
        Repeat.ONE_TIME -> oneTimeDate.toStartOfDay()
    }

    /**
     * Offsets count from startOfMonth: START covers offsets 0–9, MIDDLE 10–19, END 20 through
     * endOfMonth, and no window flag gives the whole month. In a 31-day month starting on day 1,
     * END spans days 21–31, so its length changes with the month.
     */
    fun decadeForDate(decadeMaskInMonth: BitMask, date: LocalDate): LocalDateRange {
        val start = date.startOfMonth()
        val end = date.endOfMonth()
        return when {
            decadeMaskInMonth.hasFlag(Repeat.Monthly.START) -> LocalDateRange(start, start.plusDays(9))
            decadeMaskInMonth.hasFlag(Repeat.Monthly.MIDDLE) -> LocalDateRange(
                start.plusDays(10), start.plusDays(19)
            )

            decadeMaskInMonth.hasFlag(Repeat.Monthly.END) -> LocalDateRange(start.plusDays(20), end)
            else -> LocalDateRange(start, end)
        }
    }
}
