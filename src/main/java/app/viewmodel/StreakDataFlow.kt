package app.viewmodel

import app.viewmodel.MainViewModel.StreakModel
import com.brivirel.productive.data.model.DailyStats
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.LocalDate

/**
 * Maps each daily stats list from upstream to one StreakModel (the drawer header's streak). Every collect subscribes to upstream
 * again.
 */
class StreakDataFlow(
    val upstream: Flow<List<DailyStats>>,
    val viewModel: MainViewModel
) : Flow<StreakModel> {

    override suspend fun collect(collector: FlowCollector<StreakModel>) {
        upstream.collect(StreakDataCollector(collector, viewModel))
    }

    class StreakDataCollector(
        val downstream: FlowCollector<StreakModel>,
        val viewModel: MainViewModel
    ) : FlowCollector<List<DailyStats>> {

        override suspend fun emit(value: List<DailyStats>) {
            val habits = value
            // Today is read on each emission, so the streak is counted against the date when the
            // list arrives.
            val today = LocalDate.now()
            val streakCount = viewModel.proposalRepository.countRemaining(habits, today)

            // A positive streak gets one background, no description and a count of 50 dp. A zero or
            // negative count gets the other background, the description and a count of 32 dp.
            val streakModel = if (streakCount > 0) {
                StreakModel(
                    count = streakCount,
                    backgroundResId = 2131230927,
                    descriptionVisible = false,
                    textSize = 50f
                )
            } else {
                StreakModel(
                    count = streakCount,
                    backgroundResId = 2131230926,
                    descriptionVisible = true,
                    textSize = 32f
                )
            }

            downstream.emit(streakModel)
        }
    }
}
