/*
 * Sets the observer's shared loading flag to false whenever a matching session event arrives; run
 * suspends for as long as the event flow is collected.
 */
package app.cybevik

import app.session.flow.SessionFilterCollector
import events.sessionEvents
import kotlinx.coroutines.flow.FlowCollector

internal class StartLoadingResetCoroutine internal constructor(
    private val observer: CybeVikSessionObserver
) {

    suspend fun run() {
        // Only session state 202 reaches the collector
        sessionEvents(observer.database).collect(
            SessionFilterCollector(
                FlowCollector<Int> {
                    // If the flag is already false, StateFlow emits nothing new to its collectors.
                    observer.loading.value = false
                },
                intArrayOf(202)
            )
        )
    }

}
