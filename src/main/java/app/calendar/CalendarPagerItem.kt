/*
 * A calendar entry that pairs a date with a status.
 */
package app.calendar

import org.threeten.bp.LocalDate

class CalendarPagerItem(val date: LocalDate, val status: CalendarItem.ItemStatus) : Comparable<CalendarPagerItem> {
    override operator fun compareTo(other: CalendarPagerItem): Int {
        return PagerItemComparator().compare(this, other)
    }

    /**
     * Only the date is compared, so two items for the same day with different statuses are equal
     * and replace each other in sets and map keys; hashCode uses the date alone to match.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false

        val that = o as CalendarPagerItem
        return date == that.date
    }

    override fun hashCode(): Int {
        return date.hashCode()
    }

    override fun toString(): String {
        return "MainPagerItem(dateTime=$date, status=$status)"
    }
}
