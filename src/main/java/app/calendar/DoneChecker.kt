/*
 * Decides whether a pager item counts as done, measured against a reference date.
 */
package app.calendar

import app.habits.dates.LocalDateRange
import org.threeten.bp.LocalDate

class DoneChecker(val dates: LocalDateRange, val includeToday: Boolean) {
    fun isDone(item: CalendarPagerItem?, date: LocalDate): Boolean {
        if (item == null) {
            return false
        } else if (item.date !in dates || item.date > date || (!includeToday && item.date == date)) {
            return false
        } else {
            return when (item.status) {
                // Only these three statuses count as done; every other status returns false.
                CalendarItem.ItemStatus.DONE, CalendarItem.ItemStatus.ACTIONED, CalendarItem.ItemStatus.STREAK -> true
                else -> false
            }
        }
    }
}
