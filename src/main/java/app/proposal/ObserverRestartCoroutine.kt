/*
 * Watches session events and, for each event equal to 202, launches the settings controller's
 * onSessionStarted in that controller's scope.
 */
package app.proposal

import events.sessionEvents
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

internal class ObserverRestartCoroutine(
    private val houstonScope: HoustonCoroutineScope
) {

    suspend operator fun invoke() {
        val trackingFils = intArrayOf(202)
        sessionEvents(houstonScope.analyticsSource).filter { it in trackingFils }.collect {
            val controller = houstonScope.settings
            // Launching instead of calling directly lets collection move on without waiting for
            // onSessionStarted to finish.
            controller.launch {
                controller.onSessionStarted()
            }
        }
    }

}
