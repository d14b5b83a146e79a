package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import org.threeten.bp.LocalDate
import records.RecordDay
import java.util.SortedSet
import java.util.TreeSet

/**
 * The dates the Today pager shows, one page each (RecordsPagerAdapter reads [items]); the calendar
 * strip's range sets them through [setDates].
 */
class RecordsPagerViewModel(application: Application) : AndroidViewModel(application) {

    var items: SortedSet<RecordDay> = TreeSet()
        private set

    fun setDates(dates: SortedSet<RecordDay>) {
        items = TreeSet(dates)
    }

    /** Page index of [date], or -1 when the date is not among the pages. */
    fun getIndexOf(date: LocalDate): Int = items.indexOfFirst { it.date == date }
}
