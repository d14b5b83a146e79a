package billing

import kotlinx.coroutines.launch

/**
 * Startup order: connect, restore and sync purchases, start observing updates, then query one-time
 * purchases.
 */
class MonopolyStartupJob(private val monopoly: BillingRepository) {
    suspend fun run() {
        monopoly.connectionManager.ensureConnected()
        monopoly.restorePurchases2()
        monopoly.syncPurchases()
        // Launched in the repository's scope so that observing does not block the query after it.
        monopoly.scope.launch {
            observePurchases(monopoly)
        }
        monopoly.queryOneTimePurchases()
    }
}
