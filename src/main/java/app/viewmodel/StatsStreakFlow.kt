package app.viewmodel

import com.brivirel.productive.data.model.DailyStats
import com.brivirel.productive.data.model.isActioned
import com.brivirel.productive.data.model.isPaused
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.LocalDate

/**
 * The statistics screen's streaks from the daily stats (written: StatsViewModel2's `streak`). The
 * current one is the streak counter's (`DailyStatsCounter.countRemaining`, as Today's streak);
 * the longest is the longest run by the same rule: paused or skipped days neither count nor
 * break a run, any other day that is not actioned ends it.
 */
class StatsStreakFlow(
    private val upstream: Flow<List<DailyStats>>,
    private val viewModel: StatsViewModel2
) : Flow<StatsViewModel2.StreakModel> {

    override suspend fun collect(collector: FlowCollector<StatsViewModel2.StreakModel>) {
        upstream.collect { stats ->
            val current = viewModel.statsRepository.countRemaining(stats, LocalDate.now())
            var run = 0
            var longest = current
            for (day in stats) {
                if (day.isPaused() || day.skippedCount != 0) continue
                run = if (day.isActioned()) run + 1 else 0
                longest = maxOf(longest, run)
            }
            collector.emit(StatsViewModel2.StreakModel(current, longest))
        }
    }
}
