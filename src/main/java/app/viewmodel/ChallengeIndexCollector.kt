/*
 * Pairs every emitted list with index 0 and forwards that pair downstream, leaving the list
 * unchanged.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ChallengeIndexCollector<T>(private val downstream: FlowCollector<Pair<Int, List<T>>>) : FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>): Unit {
        downstream.emit(Pair(0, value))
    }
}
