/*
 * Forwards each provider event to the manager: START starts a session and END ends it. `watch`
 * suspends for as long as the event flow keeps running.
 */
package app.session4

import app.session.provider.SessionProvider
import kotlinx.coroutines.flow.FlowCollector

class SessionProviderWatcher(
    private val provider: SessionProvider,
    private val manager: SessionManager
) {
    suspend fun watch() {
        provider.events().collect(SessionEventCollector(manager))
    }

    private class SessionEventCollector(
        private val manager: SessionManager
    ) : FlowCollector<SessionProvider.Event> {
        override suspend fun emit(value: SessionProvider.Event) {
            when (value) {
                SessionProvider.Event.START -> manager.startSession()
                SessionProvider.Event.END -> manager.endSession()
            }
        }
    }
}
