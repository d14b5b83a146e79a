package com.brivirel.productive.platforms.sos.screens.popupOffer

import androidx.lifecycle.lifecycleScope
import app.paywall2.PaywallActivity
import com.brivirel.productive.platforms.databinding.ActivitySubsPopupOfferBinding
import com.brivirel.productive.platforms.sos.util.SkuDetailsUtils
import com.dormevan.monopoly.product.ProductDetails
import kotlinx.coroutines.launch

/**
 * The popup offer screen: the offer's product with its price, a purchase button and a close button.
 * Written from its caller, LtoOnboardingSubsActivity.
 */
abstract class PopupOfferSubsActivity<VM : PopupOfferSubsViewModel> : PaywallActivity<VM>() {

    private lateinit var offerBinding: ActivitySubsPopupOfferBinding

    override fun initView() {
        offerBinding = ActivitySubsPopupOfferBinding.inflate(layoutInflater)
        setContentView(offerBinding.root)
        offerBinding.closeButton.setOnClickListener { dismissPaywall() }
        offerBinding.purchaseButton.setOnClickListener {
            lifecycleScope.launch { viewModel.purchase(this@PopupOfferSubsActivity) }
        }
        viewModel.products.observe(this) { products -> products.firstOrNull()?.let(::onProductsDetails) }
        // An offer with a timer shows the time it has left.
        if (viewModel.configurator.timer > 0) {
            showTimeContainer()
        }
    }

    open fun showTimeContainer() {}

    open fun onProductsDetails(details: ProductDetails) {
        offerBinding.titleText.text = details.title
        offerBinding.subtitleText.text = details.description
        offerBinding.priceText.text = SkuDetailsUtils.getFormattedPrice(details)
    }
}
