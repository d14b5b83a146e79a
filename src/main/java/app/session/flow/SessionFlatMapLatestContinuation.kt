/*
 * Bridges the event logger's observed Rx stream into the given collector as a Flow, and suspends
 * until that stream completes.
 */
package app.session.flow

import app.session.SessionTracker
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.rx2.asFlow

class SessionFlatMapLatestContinuation(
    private val sessionTracker: SessionTracker
){
    suspend operator fun invoke(collector: FlowCollector<Any?>, sessionValue: Int) {
        collector.emitAll(sessionTracker.eventLogger.observe().toObservable().asFlow())
    }
}
