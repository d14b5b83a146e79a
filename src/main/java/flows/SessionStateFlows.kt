package flows

import app.session.SessionTracker
import events.sessionEvents
import kotlinx.coroutines.flow.Flow

/**
 * The tracker's session states (101 started, 200 may_stop, 201 merged, 202 stopped), the current
 * one first.
 */
fun SessionTracker.combineCountAndState(): Flow<Int> = sessionEvents(this)
