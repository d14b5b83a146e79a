package com.brivirel.productive.platforms.sos.screens.inside_tutorial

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
 * The view model of the "Inside New Tutorial" offer (InsideTutorialSubsActivity): loads the trial
 * and the subscription product from the purchase service and buys the one tapped. Written from its
 * callers.
 */
class InsideTutorialSubsViewModel(args: Bundle?, application: Application) :
    BaseSubsViewModel<InsideTutorialSubsConfigurator>(args, application) {

    override val screenKey: String = "Inside New Tutorial"

    init {
        viewModelScope.launch {
            val ids = listOf(configurator.trialProductId, configurator.subsProductId)
            val products = ids.mapNotNull { id ->
                (productRepository.loadProduct(id) as? Result.Success<*>)?.value as? ProductDetails
            }
            // The screen shows what it found; a product that is missing keeps its button's layout state.
            if (products.size < ids.size) {
                errorLiveData.value = ProductLoadingError("Failed to load details for products: $ids")
            }
            onProductsLoaded(products)
        }
    }

    override fun getPaywallType(): String = "inside_tutorial"

    fun purchase(sku: ProductDetails, activity: Activity) {
        viewModelScope.launch { SubscribeCoroutine(this@InsideTutorialSubsViewModel, activity, sku.productId).run() }
    }
}
