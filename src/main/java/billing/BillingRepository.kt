/*
 * Handles one incoming Play Billing purchase by converting it to the app's purchase model and
 * handing it to the repository for verification. If the purchase does not list exactly one SKU, a
 * warning with the SKU list is logged first.
 */
package billing

import app.codec.tertiary.eventParam
import app.codec.tertiary.paramsOf
import app.logging.LogEvent
import com.android.billingclient.api.Purchase

class BillingRepository {
    class PurchaseUpdateJob(
        private val purchase: Purchase,
        private val monopoly: BillingRepository
    ) {
        suspend fun run() {
            // Not a rejection: processing continues. The mapper keeps only the first SKU, and it
            // throws if the list is empty.
            if (purchase.skus.size != 1) {
                monopoly.analytics.log(
                    LogEvent(
                        listOf("purchases", "productsSize"), LogEvent.Level.WARNING,
                        "Received a new purchase which contains skus list with " +
                                "different size than exactly one.",
                        info = paramsOf(
                            eventParam("products", purchase.skus.toString())
                        )
                    )
                )
            }
            val purchase2 = PurchaseMapper.mapPurchase(purchase)
            monopoly.verifyPurchase(purchase2)
        }
    }
}
