package records

import org.threeten.bp.LocalDate

/** One day of the Today pager (a page per date), ordered by date. */
data class RecordDay(val date: LocalDate) : Comparable<RecordDay> {
    override fun compareTo(other: RecordDay): Int = date.compareTo(other.date)
}
