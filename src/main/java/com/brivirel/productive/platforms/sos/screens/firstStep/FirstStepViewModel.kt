package com.brivirel.productive.platforms.sos.screens.firstStep

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.paywall2.BaseSubsViewModel
import app.paywall2.SubscribeCoroutine
import com.brivirel.productive.platforms.sos.screens.popupOffer.loadOfferProduct
import com.dormevan.monopoly.product.ProductDetails
import kotlinx.coroutines.launch

/**
 * The view model of the "First step" and "300%" offers (FirstStepSubsActivity): loads the offer's
 * product from the purchase service and buys it. Written from its callers.
 */
class FirstStepViewModel(args: Bundle?, application: Application) :
    BaseSubsViewModel<FirstStepSubsConfigurator>(args, application) {

    override val screenKey: String = "First step"

    init {
        loadOfferProduct(configurator.productId)
    }

    override fun getPaywallType(): String = "first_step"

    fun buy(skuDetails: ProductDetails, activity: Activity) {
        viewModelScope.launch { SubscribeCoroutine(this@FirstStepViewModel, activity, skuDetails.productId).run() }
    }
}
