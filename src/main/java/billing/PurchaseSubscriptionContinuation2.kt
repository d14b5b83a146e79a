/*
 * Starts a subscription purchase flow. Product details are looked up as SUBS, an offer token is
 * chosen, a single ProductDetailsParams is built, and the BillingResult from launchBillingFlow is
 * converted with toResult. A lookup Failure is returned unchanged.
 */
package billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import result.Result
import result.resultOf

internal suspend fun BillingClientWrapperImpl.purchaseSubscriptionContinuation2(
  productId: String,
  offerToken: String?,
  activity: Activity,
): Result<VerificationError, Unit> {
  return when (val result = findProductDetails(productId, BillingClient.ProductType.SUBS)) {
    is Result.Failure -> return result
    is Result.Success -> {
      val productDetails = result.value
      val builder = BillingFlowParams.ProductDetailsParams.newBuilder()
      builder.setProductDetails(productDetails)

      val resolvedOfferToken =
        when (offerToken) {
          // With no offer token passed, the first subscription offer is used. A null offer list
          // (via !!) or an empty one (first throws) is caught by resultOf and returned as a
          // Failure with ErrorType.Error and the exception message, or an empty string.
          null ->
            when (
              val offerTokenResult =
                resultOf { productDetails.subscriptionOfferDetails!!.first().offerToken }
            ) {
              is Result.Failure ->
                return Result.Failure(
                  VerificationError(
                    errorType = VerificationError.ErrorType.Error,
                    errorMessage = offerTokenResult.error.message.orEmpty(),
                  )
                )
              is Result.Success -> offerTokenResult.value
            }
          else -> offerToken
        }

      builder.setOfferToken(resolvedOfferToken)
      val eachProductDetailsParams = listOf(builder.build())
      val flowParams =
        BillingFlowParams.newBuilder()
          .setProductDetailsParamsList(
            eachProductDetailsParams
          )
      billingClient.launchBillingFlow(activity, flowParams.build()).toResult()
    }
  }
}
