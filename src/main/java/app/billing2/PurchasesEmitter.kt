/*
 * Wraps the result and purchases into a PurchasesResult and completes channel; assign channel
 * beforehand, since reading it unset throws.
 */
package app.billing2

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CompletableDeferred

class PurchasesEmitter {

    lateinit var channel: CompletableDeferred<PurchasesResult>

    fun emit(billingResult: BillingResult, purchases: List<Purchase>) {
        channel.complete(PurchasesResult(billingResult, purchases))
    }
}
