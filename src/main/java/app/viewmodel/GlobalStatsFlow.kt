/*
 * Wraps an upstream GlobalStats flow so that each collector receives StatsModel values computed by
 * a GlobalStatsCollector, starting only when collect is called.
 */
package app.viewmodel

import com.brivirel.productive.data.model.GlobalStats
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.viewmodel.StatsViewModel2.StatsModel

class GlobalStatsFlow(
        private val upstream: Flow<GlobalStats>,
        private val viewModel: StatsViewModel2
) : Flow<StatsModel> {

  override suspend fun collect(collector: FlowCollector<StatsModel>) {
    upstream.collect(GlobalStatsCollector(collector, viewModel))
  }
}
