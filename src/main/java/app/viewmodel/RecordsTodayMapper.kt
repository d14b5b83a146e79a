/*
 * Tags each record in a list with whether it belongs to the current time of day, then passes the
 * tagged list on.
 */
package app.viewmodel

import com.brivirel.productive.data.model.view.HabitRecordView
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.LocalDate

class RecordsTodayMapper(
    private val downstream: FlowCollector<List<Pair<Boolean, HabitRecordView>>>,
    private val viewModel: RecordsBaseViewModel
) : FlowCollector<List<HabitRecordView>> {

    override suspend fun emit(value: List<HabitRecordView>) {
        val items = value.map {
            // True only when the view model's date is today and now falls in the record's time of
            // day, so every record on other dates gets false.
            val isCurrent = viewModel.date == LocalDate.now() &&
                    viewModel.timeOfDayChecker.isNowInTimeOfDay(it.timeOfDay)
            isCurrent to it
        }
        downstream.emit(items)
    }
}
