package app.viewmodel

import app.viewmodel.MainViewModel.StreakModel
import com.brivirel.productive.data.model.CompositeHabit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.LocalDate

/**
 * Maps each habits list from upstream to one StreakModel. Every collect subscribes to upstream
 * again.
 */
class StreakDataFlow(
    val upstream: Flow<List<CompositeHabit>>,
    val viewModel: MainViewModel
) : Flow<StreakModel> {

    override suspend fun collect(collector: FlowCollector<StreakModel>) {
        upstream.collect(StreakDataCollector(collector, viewModel))
    }

    class StreakDataCollector(
        val downstream: FlowCollector<StreakModel>,
        val viewModel: MainViewModel
    ) : FlowCollector<List<CompositeHabit>> {

        override suspend fun emit(value: List<CompositeHabit>) {
            val habits = value
            // Today is read on each emission, so the streak is counted against the date when the
            // list arrives.
            val today = LocalDate.now()
            val streakCount = viewModel.proposalRepository.countStreak(habits, today)

            // A positive streak gets one unit resource, activated false and corner 50. A zero or
            // negative count gets the other resource, activated true and corner 32.
            val streakModel = if (streakCount > 0) {
                StreakModel(
                    count = streakCount,
                    unitRes = 2131230927,
                    activated = false,
                    cornerSize = 50f
                )
            } else {
                StreakModel(
                    count = streakCount,
                    unitRes = 2131230926,
                    activated = true,
                    cornerSize = 32f
                )
            }

            downstream.emit(streakModel)
        }
    }
}
