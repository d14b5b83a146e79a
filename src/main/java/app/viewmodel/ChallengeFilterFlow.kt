/*
 * Wraps a Boolean flow so that each collection sees only its true values, through
 * ChallengeFilterCollector.
 */
package app.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChallengeFilterFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ChallengeFilterCollector(collector))
    }
}
