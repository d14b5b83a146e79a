package com.brivirel.productive.platforms.sos.screens.popupOffer

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.crypto2.Result
import app.paywall.errors.ProductLoadingError
import app.paywall2.BaseSubsViewModel
import app.paywall2.SubscribeCoroutine
import com.dormevan.monopoly.product.ProductDetails
import kotlinx.coroutines.launch

/**
 * The view model of the onboarding's limited-time offer (LtoOnboardingSubsActivity): loads the
 * offer's product from the purchase service and buys it. Written from its callers.
 */
class PopupOfferSubsViewModel(args: Bundle?, application: Application) :
    BaseSubsViewModel<LtoOnboardingSubsConfigurator>(args, application) {

    override val screenKey: String = "LTO Onboarding"

    init {
        loadOfferProduct(configurator.productId)
    }

    override fun getPaywallType(): String = "popup_offer"

    suspend fun purchase(activity: Activity) {
        SubscribeCoroutine(this, activity, configurator.productId).run()
    }
}

/** Loads a one-product offer's product from the purchase service, or posts the loading error. */
internal fun BaseSubsViewModel<*>.loadOfferProduct(productId: String) {
    viewModelScope.launch {
        when (val result = productRepository.loadProduct(productId)) {
            is Result.Success<*> -> onProductsLoaded(listOf(result.value as ProductDetails))
            else -> errorLiveData.value = ProductLoadingError("Failed to load details for product: $productId")
        }
    }
}
