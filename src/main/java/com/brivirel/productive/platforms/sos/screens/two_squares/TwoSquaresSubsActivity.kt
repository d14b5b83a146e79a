/*
 * Subscription screen that offers two products side by side: a left SKU shown without a trial and
 * a right SKU shown with its trial days. createConfigurator builds a TwoSquaresConfigurator from
 * the intent's args through ArgsExtractor. getFeatures turns the configured SKUs into the products
 * request. showProducts parses both products, binds the two toggle buttons and the footnote, and
 * points topTrialButton at the right product. Whichever toggle is later checked rebinds
 * topTrialButton to its own product.
 */
package com.brivirel.productive.platforms.sos.screens.two_squares

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import app.core.productive.platforms.R
import app.core.productive.platforms.sos.screens.BaseSubsActivity
import app.core.productive.platforms.sos.screens.twosquares.TrialButtonClickListener
import app.core.productive.platforms.sos.screens.twosquares.TwoSquaresConfigurator
import app.core.productive.platforms.sos.util.PriceCalc
import app.core.productive.platforms.sos.util.SkuParser
import app.core.sos.billing.data.ProductItem
import app.core.sos.billing.products.ProductDetails
import app.core.sos.billing.products.ProductsRequest
import app.core.sos.ui.config.elements.ButtonAppearance
import app.core.sos.ui.config.elements.Side
import f0.b0.f
import g0.b.m
import kotlinx.android.synthetic.main.activity_subs_two_squares.*

class TwoSquaresSubsActivity : BaseSubsActivity<TwoSquaresConfigurator>() {

    // Both helpers are resolved on first access and are typed Any, so each use casts them.
    private val skuParser by lazy(SkuParserProvider(this, null, null))
    private val priceCalc by lazy(PriceCalcProvider(this, null, null))

    override fun applyConfigurator(configurator: TwoSquaresConfigurator) {

        // Only an m value moves the button. Any other value leaves the close button where the
        // layout puts it.
        when (val side = configurator.closeButtonSide) {
            is m -> bindSideImage(side.b)
        }

        // The click listener is set whatever the side.
        closeButton.setOnClickListener { close() }
    }

    override fun getFeatures(): ProductsRequest {
        // The list holds zero, one or two SKUs. When both are m, the left SKU comes first.
        val featureList = mutableListOf<String>()
        when (val features = configurator.leftSku) {
            is m -> featureList.add(features.b)
        }
        when (val features = configurator.rightSku) {
            is m -> featureList.add(features.b)
        }
        return ProductsRequest(featureList, null)
    }

    override fun setupLayout() {
        setContentView(R.layout.activity_subs_two_squares)
    }

    override fun createConfigurator(): TwoSquaresConfigurator {
        return TwoSquaresConfigurator(f.b(intent).c(ArgsExtractor))
    }

    override fun showProducts(details: ProductDetails) {
        // With no products, nothing is bound, so the toggles and footnote keep their layout
        // visibility.
        if (details.products == null) return

        val first = (skuParser as SkuParser).parse(details, configurator.leftSku)
        val second = (skuParser as SkuParser).parse(details, configurator.rightSku)
        // The block receives both parse results as a destructured pair, and all view binding
        // happens inside it.
        g0.b.v.g.a.a.a.a(first, second) { (leftData, rightData) ->
            noTrialToggleButton.setTrialText(false, 0)
            noTrialToggleButton.period = leftData.productData.period
            noTrialToggleButton.price =
                (priceCalc as PriceCalc).formatPrice(leftData, leftData.productData.period)
            noTrialToggleButton.showStar = false
            noTrialToggleButton.perPeriod = leftData.productData.period
            // The left toggle starts unchecked, which makes the right trial product the default
            // choice.
            noTrialToggleButton.isChecked = false
            // Only checking a toggle rebinds the top button. Unchecking it does nothing.
            noTrialToggleButton
                .checkedChangedListener =
                    { _, isChecked -> if (isChecked) bindTrialButton(R.string.subs_trial_button_title, leftData) }
            noTrialToggleButton.visibility = View.VISIBLE

            trialToggleButton.setTrialText(true, rightData.productData.trialDays)
            trialToggleButton.period = rightData.productData.period
            // The left product's period is passed here too, so both prices use one period. The "*"
            // ties this price to the footnote.
            trialToggleButton.price =
                (priceCalc as PriceCalc).formatPrice(rightData, leftData.productData.period) + "*"
            trialToggleButton.showStar = false
            trialToggleButton.perPeriod = leftData.productData.period
            trialToggleButton.isChecked = true
            trialToggleButton
                .checkedChangedListener =
                    { _, isChecked -> if (isChecked) bindTrialButton(R.string.subs_trial_button_title, rightData) }
            trialToggleButton.visibility = View.VISIBLE

            bindTrialButton(R.string.subs_trial_button_title, rightData)

            // The footnote is filled with the value that b() returns from the right product's
            // skuDetails.
            footnoteTextView.text = resources.getString(
                R.string.subs_first_start_two_squares_footnote,
                rightData.details.skuDetails.b()
            )
            footnoteTextView.visibility = View.VISIBLE
        }
    }

    // Moves the close button to the configured side of the layout.
    private fun bindSideImage(
        side: Side
    ) {
        // Cloning the current constraints means only the close button's horizontal anchor changes.
        val set = ConstraintSet()
        set.clone(constraintLayout)
        // START is cleared first so that the RIGHT case does not keep the old start anchor.
        set.clear(closeButton.id, ConstraintSet.START)
        // Every side other than RIGHT pins the button to the parent's start.
        when (side) {
            Side.RIGHT -> set.connect(
                closeButton.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            else -> set.connect(
                closeButton.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
        }
        set.applyTo(constraintLayout)
    }

    // Shows topTrialButton with the given title, yellow colors and a click listener tied to the
    // product passed in, which may be either the left or the right product. Each call replaces the
    // previous listener, so the last product bound is the one that gets purchased.
    private fun bindTrialButton(
        trialTitleRes: Int,
        hasTrial: ProductItem
    ) {
        topTrialButton.bind(
            ButtonAppearance(
                resources.getString(trialTitleRes),
                R.color.colorYellow,
                R.color.colorYellow,
                R.color.colorYellow,
                R.color.colorYellow
            ),
            null
        )
        topTrialButton.setOnClickListener(TrialButtonClickListener(this, hasTrial))
        topTrialButton.visibility = View.VISIBLE
    }

}
