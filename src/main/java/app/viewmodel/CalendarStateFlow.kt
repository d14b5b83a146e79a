/*
 * Maps each requested date range to a state model that holds the locale's first weekday, the range
 * as requested and the range the calendar should show.
 */
package app.viewmodel

import app.habits.dates.LocalDateRange
import app.habits.dates.endOfMonth
import app.habits.dates.endOfWeek
import app.habits.dates.startOfMonth
import app.habits.dates.startOfWeek
import com.prolificinteractive.materialcalendarview.CalendarMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.WeekFields
import java.util.Locale

class CalendarStateFlow(
    private val upstream: Flow<LocalDateRange>,
    private val source: CalendarStateViewModel
) : Flow<CalendarStateViewModel.StateModel> {

    override suspend fun collect(collector: FlowCollector<CalendarStateViewModel.StateModel>) = upstream.collect { initDates ->
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        // A shared calendar shows exactly the requested range. Otherwise the range is widened so
        // it always covers today, then snapped to whole weeks in WEEKS mode and to whole months in
        // any other mode. For example, a MONTHS range that starts mid-month and ends before today
        // runs from the first day of its start month to the last day of today's month.
        val dates = if (source.shared) {
            initDates
        } else {
            val calendarMode = source.calendarMode
            val isMonthsMode = calendarMode == CalendarMode.MONTHS
            val startFrom = minOf(LocalDate.now(), initDates.start)
            val startDate = if (calendarMode == CalendarMode.WEEKS) startFrom.startOfWeek() else startFrom.startOfMonth()
            // In months mode the range is extended up to today only
            val endTo = maxOf(if (isMonthsMode) LocalDate.now() else initDates.endInclusive, LocalDate.now())
            val endDate = if (calendarMode == CalendarMode.WEEKS) endTo.endOfWeek() else endTo.endOfMonth()
            LocalDateRange(startDate, endDate )
        }

        collector.emit(CalendarStateViewModel.StateModel(firstDayOfWeek, initDates, dates))
    }
}
