/*
 * Runs the purchase flow for one product id from the given Activity and applies the outcome to the
 * view model. A PURCHASED result marks the model purchased, emits on purchaseEvent, writes the
 * store flag and notifies the provided ads handler. Cancelled and pending results change nothing.
 * A failed flow posts a PurchaseError with the failure's message.
 */
package app.paywall2

import app.billing.ProrationMode
import app.billing.PurchaseOption
import app.billing.PurchaseResult
import android.app.Activity
import app.billing.TrackingData
import app.codec.tertiary.PicoEventParam
import app.codec.tertiary.PicoEventParamsFactory
import app.crypto2.Result
import app.paywall.errors.PurchaseError

internal class SubscribeCoroutine(
    private val viewModel: BaseSubsViewModel<*>,
    private val purchaseParams: Activity,
    private val productId: String
) {

    suspend fun run() {
        // isFirstPaywall is read as it stands, so it reflects the most recent
        // updateFirstPaywallFlag call and is false if none has run.
        val trackingData = TrackingData(
            trigger = viewModel.configurator.trigger,
            isFirstPaywall = viewModel.isFirstPaywall,
            additionalInfo = PicoEventParamsFactory.create(
                PicoEventParam.of("paywall_type", viewModel.getPaywallType())
            )
        )
        when (val purchaseFlowResult =
            viewModel.productRepository.launchPurchaseFlow(purchaseParams,
                productId,
                ProrationMode.WITH_TIME_PRORATION,
                PurchaseOption.COMMON_BENEFIT,
                trackingData)) {
            is Result.Success<*> -> {
                // The cast throws if the success value is not a PurchaseResult.
                when (purchaseFlowResult.value as PurchaseResult) {
                    PurchaseResult.PURCHASED -> {
                        viewModel.isPurchased = true;
                        // This uses LiveData.setValue, so the purchase must run on the main
                        // thread.
                        viewModel.purchaseEvent.value = Unit
                        viewModel.storage.writeFlag(true);

                        // provide() may return null, in which case no purchase callback runs.
                        viewModel.adsManager.provide()?.onPurchased()
                    }

                    PurchaseResult.USER_CANCELLED -> {}
                    PurchaseResult.PENDING -> {}
                }
            }

            is Result.Failure<*> -> {
                // The failure's error is cast to Throwable. Its message, which may be null,
                // becomes the PurchaseError text.
                viewModel.errorLiveData.value = PurchaseError((purchaseFlowResult.error as Throwable).message)
            }
        }
    }
}
