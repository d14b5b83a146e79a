/*
 * Adapts a flow of daily-stats lists into a flow of message strings; nothing runs until collect
 * wraps the collector.
 */
package app.viewmodel

import com.brivirel.productive.data.model.DailyStats
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DailyStatsMessageFlow(
        private val upstream: Flow<List<DailyStats>>,
        private val viewModel: StatsViewModel2
) : Flow<String> {

  override suspend fun collect(collector: FlowCollector<String>) {
    upstream.collect(DailyStatsMessageCollector(collector, viewModel))
  }
}
