package app.config2

import kotlinx.coroutines.flow.FlowCollector

// Maps each boolean of the lifecycle flow to a session start or end.
class LifecycleSessionCollector<T>(val sessionCollector: FlowCollector<SessionEvent.SessionState>) :
    FlowCollector<T?> {
    /**
     * Despite T?, a null or non-Boolean value makes the cast throw, failing collection.
     */
    override suspend fun emit(value: T?) =
        sessionCollector.emit(
            if (value as Boolean) SessionEvent.SessionState.START else SessionEvent.SessionState.END
        )
}
