/*
 * Flow stage that casts each emitted value to a list of DailyStats. It passes that list and the
 * fixed day to countRemaining on the view model's proposalRepository, then emits the resulting
 * count downstream.
 */
package app.viewmodel

import com.brivirel.productive.data.model.DailyStats
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.LocalDate

class ListIndexCollector<T>(
    val downstream: FlowCollector<Int>,
    val viewModel: MainViewModel,
    val today: LocalDate
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val remaining = with(viewModel) {
            val offered = proposalRepository.countRemaining(
                value as List<DailyStats>,
                today
            )
            offered
        }
        downstream.emit(remaining)
    }
}
