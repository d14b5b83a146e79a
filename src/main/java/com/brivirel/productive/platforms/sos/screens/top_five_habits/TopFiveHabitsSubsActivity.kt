/*
 * Renders a subscription screen with two trial buttons that both start a purchase of the single
 * product matched by the configurator's title. createConfigurator builds the configurator from the
 * launching intent. bindConfigurator positions and wires the close button, and createContentState
 * reports the title id. applyDetails styles and wires the buttons once product details arrive.
 * Both applyDetails and createContentState read configurator.title, so the configurator must
 * already exist when they run.
 */
package com.brivirel.productive.platforms.sos.screens.top_five_habits

import androidx.constraintlayout.widget.ConstraintSet
import arrow.core.None
import arrow.core.Some
import com.brivirel.productive.platforms.R
import com.brivirel.productive.platforms.sos.screens.SubsActivity
import com.brivirel.productive.platforms.sos.util.SkuParser
import com.brivirel.sos.core.billing.ContentState
import com.brivirel.sos.core.billing.ProductDetails
import com.brivirel.sos.variant.screen.config.CloseButtonSide
import com.brivirel.sos.variant.screen.config.TrialButtonStyle
import f0.b0.f
import kotlinx.android.synthetic.main.activity_subs_top_five_habits.*
import org.koin.android.ext.android.inject

class TopFiveHabitsSubsActivity : SubsActivity<TopFiveConfigurator>() {

    private val skuParser by inject<SkuParser>()

    override fun inflateLayout() {
        setContentView(R.layout.activity_subs_top_five_habits)
    }

    override fun applyDetails(details: ProductDetails) {
        // Without sku details there is nothing to purchase, so the buttons keep their inflated
        // look and get no click listener.
        details.skuDetails ?: return
        // When no subscription data matches the configured title, the method returns early and the
        // buttons stay unwired.
        val subsData = when (val data = skuParser.resolveSubsData(details, configurator.title)) {
            is None -> return
            is Some -> data.t
        }
        // A user who has already used a trial sees the continue label; everyone else sees the
        // trial title.
        val buttonName =
            if (subsData.details.trialUsed) {
                resources.getString(R.string.sos_continue)
            }
            else {
                resources.getString(R.string.subs_trial_button_title)
            }
        // All four colour slots of the style use the same yellow.
        val buttonStyle = TrialButtonStyle(
            buttonName,
            R.color.colorYellow,
            R.color.colorYellow,
            R.color.colorYellow,
            R.color.colorYellow
        )
        topTrialButton.setup(buttonStyle, null)
        topTrialButton.setOnClickListener(PurchaseClickListener(this, subsData.details.skuDetails))
        // The bottom button gets the same style and buys the same sku as the top one.
        bottomTrialButton.setup(buttonStyle, null)
        bottomTrialButton.setOnClickListener(
            PurchaseClickListener(
                this,
                subsData.details.skuDetails
            )
        )
    }

    override fun bindConfigurator(configurator: TopFiveConfigurator) {
        // With no configured position, the close button keeps the constraints from the layout
        // file.
        configurator.closeButtonPosition.fold({}, { position ->
            val set = ConstraintSet()
            set.clone(topLayout)
            // START is cleared first so that a right-side END anchor does not compete with the
            // left anchor. Here 0 is ConstraintSet.PARENT_ID, so either side attaches to the
            // parent.
            set.clear(closeButton.id, ConstraintSet.START)
            when (position) {
                CloseButtonSide.RIGHT -> set.connect(closeButton.id, ConstraintSet.END, 0, ConstraintSet.END)
                else -> set.connect(closeButton.id, ConstraintSet.START, 0, ConstraintSet.START)
            }
            set.applyTo(topLayout)
        })
        // The close listener is set whether or not a position was configured.
        closeButton.setOnClickListener { close() }

    }

    override fun createConfigurator(): TopFiveConfigurator {
        return TopFiveConfigurator(f.b(intent).c { f.b(it.extras) })
    }

    override fun createContentState(): ContentState {
        return ContentState(
            mutableListOf<String>().apply {
                // The list holds the title id only when one is configured; otherwise it stays
                // empty.
                configurator.title.fold({}, { id -> add(id) })
            },
            null
        )
    }
}
