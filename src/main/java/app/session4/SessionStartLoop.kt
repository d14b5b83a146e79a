/*
 * After one second, stores the current session's elapsed seconds every second until the coroutine
 * is cancelled.
 */
package app.session4

import kotlinx.coroutines.delay

class SessionStartLoop(private val manager: SessionManager) {
    suspend fun start() {
        delay(1000L)
        while (true) {
            // Without a current session, nothing is written this tick.
            manager.currentSession?.let { session ->
                manager.store.updateSessionDuration(manager.timeProvider.elapsedSeconds(session.startDate))
            }
            delay(1000L)
        }
    }
}
