package app.proposal

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

internal class ObserverRestartCoroutine(
    private val houstonScope: HoustonCoroutineScope
) {

    suspend operator fun invoke() {
        val trackingFils = intArrayOf(202)
        // Only states listed in trackingFils trigger onSessionStarted, which runs without blocking
        // collection.
        houstonScope.analyticsSource.sessionStateFlow().filter { it in trackingFils }.collect {
            val controller = houstonScope.proposalsController
            controller.launch {
                controller.onSessionStarted()
            }
        }
    }

}
