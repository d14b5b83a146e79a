package app.calendar

/** Orders the calendar's pager items by their date (written from CalendarPagerItem.compareTo). */
class PagerItemComparator : Comparator<CalendarPagerItem> {
    override fun compare(first: CalendarPagerItem, second: CalendarPagerItem): Int =
        first.date.compareTo(second.date)
}
