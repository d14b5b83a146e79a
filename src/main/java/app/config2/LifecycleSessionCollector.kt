package app.config2

import app.session.provider.SessionProvider
import kotlinx.coroutines.flow.FlowCollector

// Maps each boolean of the lifecycle flow to a session start or end.
class LifecycleSessionCollector<T>(val sessionCollector: FlowCollector<SessionProvider.Event>) :
    FlowCollector<T?> {
    /**
     * Despite T?, a null or non-Boolean value makes the cast throw, failing collection.
     */
    override suspend fun emit(value: T?) =
        sessionCollector.emit(
            if (value as Boolean) SessionProvider.Event.START else SessionProvider.Event.END
        )
}
