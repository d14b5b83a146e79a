/*
 * Serves as a flow body that emits once and then returns. The single entry is dated at the start
 * of that day and counts 1 done of 1 total. Only the first range is read.
 */
package app.viewmodel

import app.habits.dates.toStartOfDay as toDateTime
import app.habits.dates.LocalDateRange
import com.brivirel.productive.data.model.DailyStats
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a single [DailyStats] entry for the start date of the first range.
 */
class StatsSuspendLambda(
    private val range: Pair<LocalDateRange, LocalDateRange>
) : suspend (FlowCollector<List<DailyStats>>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<List<DailyStats>>
    ) {
        val date = range.first.start
        val stats = DailyStats()
        stats.dateTime = date.toDateTime()
        stats.doneCount = 1
        stats.totalCount = 1
        val item = listOf(stats)
        collector.emit(item)
    }
}
