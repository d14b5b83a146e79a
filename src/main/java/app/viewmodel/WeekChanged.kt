/*
 * Picks the day to select when the visible week changes and stores it in the view model's
 * selectedDay.
 */
package app.viewmodel

import com.prolificinteractive.materialcalendarview.CalendarDay
import org.threeten.bp.LocalDate

/**
 * Update selected day for the changed week.
 * @see RecordsViewModel.weekChanged
 */
private class WeekChanged(
    private val startDay: CalendarDay,
    private val endDay: CalendarDay,
    private val viewModel: RecordsViewModel
) {

    fun invoke() {
        val startDate: LocalDate = startDay.date
        // The end day passes through two mapping steps, the second also given the week's start
        // date; their result becomes the selected CalendarDay.
        val dateRange = ParserUtils
            .optionalOf(endDay)
            .map(DatabaseModuleDefinitions(3))
            .map(HeaderActions(startDate, 8))
            .let {
                // An empty option selects today instead.
                when (it) {
                    is None -> CalendarDay.today()
                    is Some -> CalendarDay.from(
                        it.unwrap()
                    )
                }
            }

        viewModel.selectedDay.value = dateRange
    }
}
