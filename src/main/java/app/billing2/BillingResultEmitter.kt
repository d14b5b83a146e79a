/*
 * Completes the awaited channel with a BillingResult; assign channel before emit, as later emits
 * are ignored.
 */
package app.billing2

import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CompletableDeferred

class BillingResultEmitter {

    lateinit var channel: CompletableDeferred<BillingResult>

    fun emit(billingResult: BillingResult) {
        channel.complete(billingResult)
    }
}
