/*
 * Collects the tracker's combined count-and-state flow through a SessionFilterCollector set up
 * with code 202, which hands values to an inner collector that ignores them; start suspends while
 * the flow keeps emitting.
 */
package app.schedule.ui

import app.extensions.combineCountAndState
import app.session.flow.SessionFilterCollector
import kotlinx.coroutines.flow.FlowCollector

class PremiumRecordsObserver(private val listener: PremiumListenerHost) {

    suspend fun start() {
        listener.sessionTracker.combineCountAndState()
            .collect(SessionFilterCollector(PremiumRecordsCollector(), intArrayOf(202)))
    }

    private class PremiumRecordsCollector : FlowCollector<Int> {

        override suspend fun emit(value: Int) {
            // The emitted value is only consumed
        }
    }
}
