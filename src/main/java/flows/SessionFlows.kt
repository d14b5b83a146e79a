package flows

import app.session.SessionTracker
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The session states the tracker publishes (101 started, 200 may_stop, 201 merged, 202 stopped). */
fun SessionTracker.combineCountAndState(): Flow<Int> = callbackFlow {
    val subscription = stateSubject.subscribe { state -> trySend(state) }
    awaitClose { subscription.dispose() }
}
