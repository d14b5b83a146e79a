/*
 * Completes the assigned channel with the consume outcome and its token; only the first emit per
 * channel takes effect.
 */
package app.billing2

import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CompletableDeferred

class ConsumeEmitter {

    lateinit var channel: CompletableDeferred<ConsumeResult>

    fun emit(billingResult: BillingResult, purchaseToken: String?) {
        channel.complete(ConsumeResult(billingResult, purchaseToken))
    }
}
