/*
 * Holds the verifier, product id and purchase needed for one acknowledge call; invoking it runs
 * that call inside log, which receives the event, the result and error mappers and the acknowledge
 * lambda, and invoke itself returns Unit.
 */
package billing

import debug.debugEntry
import debug.debugInfoOf
import events.LogEvent
import logging.log
import app.billing.Purchase2
import tracking.ErrorInfoMapper
import tracking.ResultInfoMapper

class VerifyPurchases(
    private val verifier: PurchaseVerifier,
    private val productId: String,
    private val purchase: Purchase2,
) {

    suspend operator fun invoke() {
        // Acknowledges the purchase and logs the call with the product id attached
        log(
            verifier.logger,
            LogEvent(
                listOf("non_consumables", "acknowledge"),
                info = debugInfoOf(debugEntry("productId", productId)),
            ),
            ResultInfoMapper(0),
            ErrorInfoMapper(0),
        ) {
            verifier.connection.acknowledge(purchase.purchaseToken)
        }
    }

}
