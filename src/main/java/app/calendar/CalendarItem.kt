package app.calendar

import org.threeten.bp.LocalDate

/**
 * A day of the statistics / details calendar with the fill its decorator draws (written from its
 * callers: CalendarPeriodCollector builds `CalendarItem(date, fill)`, StreakDecorator reads
 * `date` and `itemFill`, HabitStatusMapper maps a day's stats to an [ItemStatus]).
 */
data class CalendarItem(val date: LocalDate, val itemFill: ItemFill) {

    /** A day's state from its stats (HabitStatusMapper 3), or EMPTY / STREAK between them. */
    enum class ItemStatus { EMPTY, NON_ACTIONED, PARTIAL, ACTIONED, DONE, STREAK }

    /** How the day is drawn, joined to its done neighbours on the left, right or both sides. */
    enum class ItemFill {
        NONE, DONE, DONE_LEFT, DONE_RIGHT, DONE_BOTH,
        PARTIAL, PARTIAL_LEFT, PARTIAL_RIGHT, PARTIAL_BOTH, STREAK
    }
}
