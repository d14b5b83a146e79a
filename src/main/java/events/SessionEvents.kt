package events

import app.session.SessionTracker
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The tracker's session state (101 started, 200 may_stop, 201 merged, 202 stopped): the current
 * state first, then every published change.
 */
fun sessionEvents(tracker: SessionTracker): Flow<Int> = callbackFlow {
    val disposable = tracker.stateSubject.startWith(tracker.sessionState).subscribe { trySend(it) }
    awaitClose { disposable.dispose() }
}
