/*
 * Wraps an upstream flow of challenge items so that each list it emits reaches the downstream
 * collector sorted by ChallengeItemComparator. collect hands upstream an adapter collector, and
 * the adapter casts every value to a list and forwards a sorted copy.
 */
package app.viewmodel

import com.brivirel.productive.ui.screens.challenge.ChallengeBaseItem
import com.brivirel.productive.ui.screens.challenge.ChallengeItemComparator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import oh.k

class ChallengeFlow2(private val upstream: k<List<ChallengeBaseItem<*>>>) : Flow<List<ChallengeBaseItem<*>>> {
    override suspend fun collect(collector: FlowCollector<List<ChallengeBaseItem<*>>>) {
        upstream.collect(
            ChallengeFlowCollector(
                collector
            )
        )
    }
    
    class ChallengeFlowCollector<T>(private val downstream: FlowCollector<List<ChallengeBaseItem<*>>>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // sortedWith is stable, so items the comparator ranks as equal keep their upstream
            // order.
            downstream.emit(
                (value as List<ChallengeBaseItem<*>>).sortedWith(ChallengeItemComparator())
            )
        }
    }
}
