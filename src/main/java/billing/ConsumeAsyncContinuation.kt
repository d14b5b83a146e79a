/*
 * Consumes a purchase by suspending until the Play Billing consume listener fires. The listener
 * wraps the BillingResult and token in a ConsumeResult, and only the BillingResult is passed on to
 * toResult.
 */
package billing

import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import app.billing2.ConsumeResult
import kotlinx.coroutines.CompletableDeferred
import result.Result

internal suspend fun BillingClientWrapperImpl.consumeAsyncContinuation(
  purchaseToken: String?,
): Result<VerificationError, Unit> {
  // A null token throws IllegalArgumentException before any billing call, instead of returning a
  // Failure.
  val params =
    ConsumeParams.newBuilder()
      .setPurchaseToken(purchaseToken ?: throw IllegalArgumentException("Purchase token must be set"))
      .build()
  return CompletableDeferred<ConsumeResult>()
    .also {
      val listener =
        ConsumeResponseListener { billingResult, token ->
          it.complete(ConsumeResult(billingResult, token))
        }

      billingClient.consumeAsync(params, listener)
    }
    .await()
    .billingResult
    .toResult()
}
