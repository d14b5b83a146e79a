/*
 * Runs a paywall screen shown inside a tutorial. initView inflates the layout, pins the back
 * button and subscribes to the view model's product list. Each emission of that list goes to
 * onSubsDetailsLoaded. It looks up the trial and offer products by the configurator's ids, fills
 * the description, the top trial button and the subscription button, and binds each button's click
 * to a purchase of its product. The binding is set only in initView, so onSubsDetailsLoaded relies
 * on the observer being registered there, after inflation.
 */
package com.brivirel.productive.platforms.sos.screens.inside_tutorial

import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.right
import app.paywall2.PaywallActivity as SubsActivityBase
import com.dormevan.monopoly.product.ProductDetails as ProductSkuDetails
import com.brivirel.billing.client.billing.SkuInfo
import com.brivirel.billing.client.data.Period
import com.brivirel.billing.client.data.PurchaseData
import com.brivirel.productive.platforms.R
import com.brivirel.productive.platforms.databinding.ActivitySubsInsideTutorialBinding
import com.brivirel.productive.platforms.sos.util.SkuDetailsUtils
import com.brivirel.productive.platforms.sos.util.SkuParser
import com.brivirel.sos.variant.initial.data.ButtonInfo
import com.brivirel.sos.variant.initial.view.UIUtils
import org.koin.android.ext.android.inject

class InsideTutorialSubsActivity: SubsActivityBase<InsideTutorialSubsViewModel>() {

    /**
     * Assigned only in initView; any access before that throws, because the property is lateinit.
     */
    lateinit var binding: ActivitySubsInsideTutorialBinding

    /**
     * Resolved from Koin lazily, on first access rather than at construction.
     */
    val skuParser: SkuParser by inject()

    /**
     * The factory passes the launching intent's extras and the application to the view model;
     * androidx creates it on first access and keeps it in the activity's ViewModelStore.
     */
    private val subsViewModel: InsideTutorialSubsViewModel by viewModels {
        SubsActivityBase.ViewModelFactory<InsideTutorialSubsViewModel> {
            val extras = this@InsideTutorialSubsActivity.intent.extras
            val application = this@InsideTutorialSubsActivity.application
            InsideTutorialSubsViewModel(extras, application)
        }
    }

    /**
     * Hands the chosen product and this activity to the view model, which runs the purchase flow.
     */
    private fun onPurchaseClick(sku: ProductSkuDetails, view: View) {
        viewModel.purchase(sku, this)
    }

    private fun onCloseClick(view: View) {
        dismissPaywall()
    }

    /**
     * The base class reads this property, so it and subsViewModel always return the same lazily
     * created instance.
     */
    override val viewModel: InsideTutorialSubsViewModel
        get() = subsViewModel

    override fun initView() {
        // The layout must be inflated before setContentView and before any binding field is
        // touched below.
        binding = ActivitySubsInsideTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pin the back button to the parent's start edge
        val constraintSet = ConstraintSet()
        // Copies the container's current constraints, swaps the back image's start constraint for
        // one to the parent's start, then writes the result back to the container.
        constraintSet.clone(binding.rootContainer)
        constraintSet.clear(binding.backImage.id, ConstraintSet.START)
        constraintSet.connect(binding.backImage.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.applyTo(binding.rootContainer)

        // The back image closes the paywall through the base class's dismissPaywall.
        binding.backImage.setOnClickListener { onCloseClick(it) }
        // The observer is tied to this activity's lifecycle, and each new list runs
        // onSubsDetailsLoaded again, which rewrites texts and click listeners.
        viewModel.products.observe(this, ::onSubsDetailsLoaded)
    }

    /**
     * The trial product is required: when it is missing this returns before any view changes, so
     * every view keeps its layout state.
     */
    fun onSubsDetailsLoaded(details: List<ProductSkuDetails>) {
        val trialProductResult = skuParser.findProduct(details, viewModel.configurator.trialProductId)
        if (trialProductResult.isLeft()) {
            return
        }

        // The empty left branch cannot run, since a Left result returned above.
        trialProductResult.fold({}, { purchaseData ->
            buildTrialText(purchaseData.skuInfo.skuDetails).fold(
                {
                    binding.descriptionTextView.visibility = View.INVISIBLE
                },
                { trialButtonTopSubText ->
                    binding.descriptionTextView.text = trialButtonTopSubText
                    binding.descriptionTextView.visibility = View.VISIBLE
                }
            )

            // The button text depends on whether the trial product was bought before.
            val topButtonInfo = buildTopButtonInfo(purchaseData.skuInfo)

            binding.topTrialButton.text = topButtonInfo.text
            // ButtonInfo holds a color resource id, which getColor turns into the color value the
            // button needs.
            binding.topTrialButton.setBackgroundColor(getColor(topButtonInfo.backgroundColor))
            bindPurchaseClick(binding.topTrialButton, purchaseData.skuInfo.skuDetails)
        })

        // When the offer product is missing, the trial views above are already filled and only the
        // subscription button keeps its layout state.
        val offerProductResult = skuParser.findProduct(details, viewModel.configurator.subsProductId)
        if (offerProductResult.isLeft()) {
            return
        }

        // Pairs the two results in this order, so purchasedProducts.first is the offer product and
        // second is the trial product.
        either { Pair(offerProductResult.bind(), trialProductResult.bind()) }.fold(
            {
                binding.subscriptionButton.visibility = View.GONE
            },
            { purchasedProducts ->
                val purchaseData = purchasedProducts.first
                // The button gets two rows built from the offer product, the first element of the
                // pair.
                binding.subscriptionButton.text = buildSubscriptionText(purchaseData)
                binding.subscriptionButton.setBackgroundColor(getColor(R.color.colorWhite))
                binding.subscriptionButton.visibility = View.VISIBLE
                bindPurchaseClick(binding.subscriptionButton, purchaseData.skuInfo.skuDetails)
            }
        )
    }

    /**
     * Builds the trial line. For example, with 7 trial days and a monthly period it joins
     * text_trial_subscribe_2 wrapped around days_count(7), a space, and subs_per_month with the
     * formatted price; a period other than month or year adds an empty string after the space.
     */
    fun buildTrialText(productSkuDetails: ProductSkuDetails): Either<Unit, String> {
        val trialDays = SkuDetailsUtils.getTrialDays(productSkuDetails)

        val buttonSubTitle1 = resources.getString(R.string.days_count, trialDays)

        val formattedPrice = SkuDetailsUtils.getFormattedPrice(productSkuDetails)

        val mainButtonSubText = when(skuParser.parseSubscriptionPeriod(SkuDetailsUtils.getSubscriptionPeriod(productSkuDetails))){
            Period.MONTH -> getString(R.string.subs_per_month, formattedPrice)
            Period.YEAR -> getString(R.string.subs_per_year, formattedPrice)
            else -> {""}
        }

        return (getString(R.string.text_trial_subscribe_2, buttonSubTitle1) + " " + mainButtonSubText).right()
    }

    fun buildSubscriptionText(purchaseData: PurchaseData): String {
        // The top row is a string resource picked from the product data; the formatted price
        // follows on a second line.
        val mainButtonTopRow = getString(UIUtils.convertToStringRes(purchaseData.productData))

        val mainButtonBottomRow = SkuDetailsUtils.getFormattedPrice(purchaseData.skuInfo.skuDetails)

        return "$mainButtonTopRow\n$mainButtonBottomRow"
    }

    fun buildTopButtonInfo(purchaseData: SkuInfo): ButtonInfo {
        // A previously purchased product shows sos_continue, and any other case shows the trial
        // title.
        val topButtonText = when (purchaseData.previouslyPurchased) {
            true -> resources.getString(R.string.sos_continue)
            else -> resources.getString(R.string.subs_trial_button_title)
        }

        // The same accent color resource fills all four color slots of ButtonInfo.
        val defaultBgTint = R.color.colorAccent

        return ButtonInfo(
            topButtonText,
            defaultBgTint,
            defaultBgTint,
            defaultBgTint,
            defaultBgTint,
        )
    }

    /**
     * Setting a listener replaces any earlier one on the view, so a later product list rebinds the
     * button to the newest product.
     */
    fun bindPurchaseClick(view: View, sku: ProductSkuDetails) {
        view.setOnClickListener {
            onPurchaseClick(sku, it)
        }
    }
}
