/*
 * Maps a flow of segment configs to a flow of their habit-count limits by wrapping each downstream
 * collector. The flow is cold, so each collect subscribes to the source again.
 */
package app.viewmodel

import com.brivirel.productive.platforms.houston.SegmentConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HabitsLimitFlow(private val source: Flow<SegmentConfig>) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(HabitsLimitCollector(collector))
    }

    internal class HabitsLimitCollector(private val downstream: FlowCollector<Int>)
        : FlowCollector<SegmentConfig> {
        override suspend fun emit(value: SegmentConfig) {
            // Emits one limit for each config, even when it equals the limit emitted before it.
            downstream.emit(value.habitsCountLimit)
        }
    }
}
