/*
 * Asks the repository to query one-time purchases when run.
 */
package billing

class ActiveOneTimePurchasesJob(private val monopoly: BillingRepository) {
    suspend fun run() {
        monopoly.queryOneTimePurchases()
    }
}
