/*
 * Asks the repository for active subscription purchases when run.
 */
package billing

class ActiveSubscriptionPurchasesJob(private val monopoly: BillingRepository)
{
    suspend fun run() {
        monopoly.activeSubscriptionPurchases()
    }
}
