package app.proposal

import android.app.Activity
import io.reactivex.BackpressureStrategy
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.reactive.asFlow

internal class SubscriptionCoroutine(
    private val houstonScope: HoustonCoroutineScope
) {

    suspend operator fun invoke() {
        val analyticsSource = houstonScope.analyticsSource

        // A pair passes only when its state is in trackingFils; every activity is accepted.
        val trackingFils = intArrayOf(202, 100)

        // Every passing pair frees the SUBSCRIPTION lock. LATEST backpressure keeps only the
        // newest event when collection falls behind.
        val collector = FlowCollector<Pair<Int, Activity>> {
            houstonScope.settings.unlock("SUBSCRIPTION")
        }

        // state/activity pairs are converted, type-filtered and then filtered by state
        analyticsSource.activitySubject
            .toFlowable(BackpressureStrategy.LATEST)
            .asFlow()
            .collect(
                PairUnpackCollector(
                    PairFilterCollector(
                        CombinedFlowCollector(collector, { state -> state in trackingFils }, { _ -> true })
                    )
                )
            )
    }
}
