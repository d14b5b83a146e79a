/*
 * Picks a record stream from the view model's habit id and shared flag and collects its nullable
 * date ranges through DateRangeFlow into the caller's collector.
 */
package app.viewmodel

import app.data.challenge.DateRangeFlow
import app.habits.dates.LocalDateRange
import com.brivirel.productive.data.model.DateRange
import com.brivirel.productive.data.model.ValidId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CalendarStateFlatMapCoroutine(private val viewModel: CalendarStateViewModel) {

    suspend operator fun invoke(
        collector: FlowCollector<LocalDateRange>
    ) {
        val repository = viewModel.repository
        val habitId = viewModel.habitId
        val recordRepository = repository.recordDao
        val dateRanges = when {
            // Shared is tested first because the next branch matches any ValidId as well; an id
            // that is not a ValidId observes every record.
            habitId is ValidId && viewModel.shared ->
                recordRepository.observeRecordsForHabit(habitId)

            habitId is ValidId -> {
                recordRepository.observeRecords(habitId)
            }
            else -> {
                recordRepository.observeAllRecords()
            }
        }

        (dateRanges as Flow<DateRange?>).collect(DateRangeFlow(collector))
    }
}
