/*
 * Turns the Play Billing acknowledge callback into a suspending call: a CompletableDeferred is
 * completed by the listener with the BillingResult, awaited, and the result converted with
 * toResult.
 */
package billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CompletableDeferred
import result.Result

/** Acknowledges the purchase identified by [purchaseToken]. */
internal suspend fun BillingClientWrapperImpl.acknowledgePurchaseContinuation(
  purchaseToken: String,
): Result<VerificationError, Unit> {
  val acknowledgePurchaseParams =
    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
  return CompletableDeferred<BillingResult>()
    .also {
      val listener =
        AcknowledgePurchaseResponseListener { billingResult -> it.complete(billingResult) }
      // The listener is registered before await, so the deferred can be completed once the billing
      // client calls back.
      billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener)
    }
    .await()
    .toResult()
}
