/*
 * Keeps the tracker's premium setting in step with the repository's subscriptions-available flow,
 * for as long as the collection runs.
 */
package billing

import app.ui.model.AnalyticsTracker
import kotlinx.coroutines.flow.FlowCollector

class PremiumSyncJob(
    private val monopoly: BillingRepository,
    private val premiumSetting: AnalyticsTracker
) {
    suspend fun run() {
        monopoly.getSubscriptionsAvailableFlow().collect(PremiumSettingCollector(premiumSetting))
    }
    class PremiumSettingCollector<T>(private val premiumSetting: AnalyticsTracker): FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast is needed because T is unbounded; a non-Boolean value would throw here.
            val value = value as Boolean
            premiumSetting.setPremium(value) }


    }
}
