/*
 * Each collect subscribes to HabitsLimitFlow and turns every limit it emits into highlighted
 * plural count text through a SpannedCountCollector.
 */
package app.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpannedCountFlow(
    private val source: HabitsLimitFlow,
    private val holder: HabitsLockViewModel
) : Flow<CharSequence> {

    override suspend fun collect(collector: FlowCollector<CharSequence>) {

        source.collect(
            SpannedCountCollector(collector, holder)
        )
    }
}
