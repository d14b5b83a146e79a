/*
 * Forwards a state/activity pair downstream only when both predicates accept it, checking the
 * state before the activity.
 */
package app.proposal

import android.app.Activity
import kotlinx.coroutines.flow.FlowCollector

internal class CombinedFlowCollector(
    private val downstream: FlowCollector<Pair<Int, Activity>>,
    private val transform: suspend (Int) -> Boolean,
    private val mapper: suspend (Activity) -> Boolean
) : FlowCollector<Pair<Int, Activity>> {

    override suspend fun emit(value: Pair<Int, Activity>) {
        // && short-circuits, so mapper never runs for a pair whose state transform rejects.
        if (transform(value.first) && mapper(value.second)) {
            downstream.emit(value)
        }
    }

}
