package app.viewmodel

import com.brivirel.productive.data.model.DailyHabitStats
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

class HabitProgressMapCollector<T>(
    val _downstream: FlowCollector<HabitDetailsViewModel.Stats>,
    viewModel: HabitDetailsViewModel
) : FlowCollector<List<DailyHabitStats>> {
    override suspend fun emit(value: List<DailyHabitStats>) {
        // Two passes over the days: first the totals, then the done counts.
        var iterator = value.iterator()
        var i = 0
        while (iterator.hasNext()) {
            val next = iterator.next()
            val totalCount = next.totalCount
            i += totalCount
        }
        var i2 = 0
        iterator = value.iterator()
        while (iterator.hasNext()) {
            val next2 = iterator.next()
            val doneCount = next2.doneCount
            i2 += doneCount
        }
        // Percentage of done items among all items
        val f = if (i <= 0) 0.0f else i2 * 100.0f / i
        _downstream.emit(
            HabitDetailsViewModel.Stats(f.roundToInt(), i2)
        )
    }
}
