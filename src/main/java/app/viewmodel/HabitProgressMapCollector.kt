/*
 * Turns each list of daily habit stats into one Stats value: the overall completion percentage,
 * rounded, together with the total done count.
 */
package app.viewmodel

import com.brivirel.productive.data.model.DailyHabitStats
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

class HabitProgressMapCollector<T>(
    val _downstream: FlowCollector<HabitDetailsViewModel.Stats>,
    viewModel: HabitDetailsViewModel
) : FlowCollector<List<DailyHabitStats>> {
    override suspend fun emit(value: List<DailyHabitStats>) {
        var iterator = value.iterator()
        var total = 0
        while (iterator.hasNext()) {
            total += iterator.next().totalCount
        }
        var done = 0
        iterator = value.iterator()
        while (iterator.hasNext()) {
            done += iterator.next().doneCount
        }
        // Percentage of done items among all items
        val percent = if (total <= 0) 0.0f else done * 100.0f / total
        _downstream.emit(
            HabitDetailsViewModel.Stats(percent.roundToInt(), done)
        )
    }
}
