/*
 * Renders a subscription screen with a trial button for a primary product and a custom
 * subscription button for a secondary product. Each is chosen by its own configurator title.
 * applyDetails fills the optional title text, styles and wires the top button from the primary
 * data, and then binds, prices and styles the subscription button from the secondary data. Both
 * buttons share bindPurchaseClick, so a purchase starts only while billing is available.
 * createContentState reports the primary and secondary ids in that order.
 */
package com.brivirel.productive.platforms.sos.screens.two_buttons

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import arrow.core.None
import arrow.core.Some
import com.android.billingclient.api.SkuDetails
import com.brivirel.productive.platforms.R
import com.brivirel.productive.platforms.sos.screens.SubsActivity
import com.brivirel.productive.platforms.sos.util.SkuParser
import com.brivirel.sos.core.billing.ContentState
import com.brivirel.sos.core.billing.ProductDetails
import com.brivirel.sos.variant.screen.config.CloseButtonSide
import com.brivirel.sos.variant.screen.config.TrialButtonStyle
import f0.b0.f
import kotlinx.android.synthetic.main.activity_subs_two_buttons.*
import org.koin.android.ext.android.inject

class TwoButtonsSubsActivity : SubsActivity<TwoButtonsConfigurator>() {

    private val skuParser by inject<SkuParser>()

    override fun inflateLayout() {
        setContentView(R.layout.activity_subs_two_buttons)
    }

    override fun applyDetails(details: ProductDetails) {
        details.skuDetails ?: return
        // The title text is applied before any early return, so it shows even when no product data
        // resolves.
        configurator.titleText.fold({}, {
            titleTextView.text = it
        })
        val primaryData = skuParser.resolveSubsData(details, configurator.primaryTitle)
        // Missing primary data ends the method, and the secondary button is then never bound or
        // styled.
        val subsData = when (primaryData) {
            is None -> return
            is Some -> primaryData.t
        }
        val buttonName =
            if (subsData.details.trialUsed) {
                resources.getString(R.string.sos_continue)
            }
            else {
                resources.getString(R.string.subs_trial_button_title)
            }

        // All four colour slots of the style use white.
        val buttonStyle = TrialButtonStyle(
            buttonName,
            R.color.colorWhite,
            R.color.colorWhite,
            R.color.colorWhite,
            R.color.colorWhite
        )
        topTrialButton.setup(buttonStyle, null)
        bindPurchaseClick(topTrialButton, subsData.details.skuDetails)
        // Second one

        val secondaryData = skuParser.resolveSubsData(details, configurator.secondaryTitle)
        // Without secondary data, the subscription button gets no products, no click listener and
        // no style.
        if (secondaryData is None) return

        g0.b.v.g.a.a.a.a(secondaryData, primaryData) { (justText, trialOffer) ->
            subscriptionButton.bindProducts(
                justText,
                trialOffer,
                configurator.showTrialHint,
                configurator.showPriceHint
            )
            // Bind the purchase click listener to this custom button
            bindPurchaseClick(subscriptionButton, justText.details.skuDetails)
        }

        // With a style configured, the button is hidden when the price lookup for the secondary
        // title ends empty and shown with that price otherwise. Without a style, its visibility is
        // left unchanged.
        configurator.subscriptionStyle.fold({}, { style ->
            skuParser.resolvePrice(details, configurator.secondaryTitle)
                .c { skuParser.parsePrice(it.skuDetails) }
                .fold(
                    { subscriptionButton.visibility = View.GONE },
                    { price ->
                        subscriptionButton.visibility = View.VISIBLE
                        subscriptionButton.applyStyle(style, price)
                    }
                )
        })
    }

    /**
     * Replaces any earlier listener on the view. A click while billing is unavailable does
     * nothing: it neither purchases nor tracks.
     */
    fun bindPurchaseClick(view: View, skuDetails: SkuDetails) {
        view.setOnClickListener {
            if (billingManager().isAvailable()) {
                startPurchase(skuDetails)
                // Tracking follows the purchase start and uses this screen's source and placement.
                tracker.trackPurchase(skuDetails.d(), source, placement)
            }
        }
    }

    override fun bindConfigurator(configurator: TwoButtonsConfigurator) {
        // With no configured position, the close button keeps the constraints from the layout
        // file.
        configurator.closeButtonPosition.fold({}, { position ->
            val set = ConstraintSet()
            set.clone(constraintLayout)
            // START is cleared first so that a right-side END anchor does not compete with the
            // left one. Here 0 is ConstraintSet.PARENT_ID.
            set.clear(closeButton.id, ConstraintSet.START)
            when (position) {
                CloseButtonSide.RIGHT -> set.connect(closeButton.id, ConstraintSet.END, 0, ConstraintSet.END)
                else -> set.connect(closeButton.id, ConstraintSet.START, 0, ConstraintSet.START)
            }
            set.applyTo(constraintLayout)
        })
        closeButton.setOnClickListener { close() }
    }

    override fun createConfigurator(): TwoButtonsConfigurator {
        return TwoButtonsConfigurator(f.b(intent).c { f.b(it.extras) })
    }

    override fun createContentState(): ContentState {
        return ContentState(
            mutableListOf<String>().apply {
                // Each id is skipped when absent, so the list holds zero, one or two ids, with the
                // primary id first.
                configurator.primaryTitle.fold({}, { id -> add(id) })
                configurator.secondaryTitle.fold({}, { id -> add(id) })
            },
            null
        )
    }
}
