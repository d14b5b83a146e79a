/*
 * Shows the app-reason cancel survey screen for a subscription by filling two feature text views
 * from the purchase that matches the configured product id. The view model is built from the
 * intent extras, and its configurator supplies that product id. bindPurchaseDetails first runs the
 * base binding. It then looks up the purchase with SkuParser and, if one is found, sets the title,
 * the subtitle from buildSubscriptionText and the default tracking data.
 */
package com.brivirel.productive.platforms.sos.screens.cancelSurvey

import android.view.View
import androidx.activity.viewModels
import arrow.core.Either
import arrow.core.extensions.either.applicative.applicative
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.billing.client.billing.PurchaseDetails
import com.brivirel.billing.client.data.Period
import com.brivirel.billing.client.data.Purchase
import com.brivirel.productive.platforms.R
import com.brivirel.productive.platforms.databinding.ActivitySubsCancelSurveyBinding
import com.brivirel.productive.platforms.sos.screens.ViewModels
import com.brivirel.productive.platforms.sos.util.SkuDetailsUtils
import com.brivirel.productive.platforms.sos.util.SkuParser
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject

class AppReasonSubsActivity : BaseCancelSurveyActivity<CancelSurveyViewModel>() {

    /**
     * inject returns a lazy value, so Koin resolves it on first access, and the synchronized mode
     * gives concurrent first reads a single instance.
     */
    val skuParser: SkuParser by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val binding by viewBinding(ActivitySubsCancelSurveyBinding::bind)

    /**
     * The factory passes intent.extras as it is, so an activity started without extras hands null
     * to the view model.
     */
    override val viewModel: CancelSurveyViewModel by viewModels {
        ViewModels.Factory { CancelSurveyViewModel(intent.extras, application) }
    }

    override fun bindPurchaseDetails(details: PurchaseDetails) {
        super.bindPurchaseDetails(details)

        // The Right branch sets the title, the subtitle and the tracking data for the purchase's
        // SKU. If no purchase matches the product id, the Left branch does nothing and both
        // feature views keep their layout state.
        skuParser.findPurchaseData(details, viewModel.configurator.productId)
            .fold(
                ifRight = { purchase ->
                    binding.featureTextView1.text = getString(R.string.sos_cancel_survey_app_reason_title)
                    binding.featureTextView1.visibility = View.VISIBLE

                    buildSubscriptionText(purchase)
                        .fold(
                            ifRight = {
                                binding.featureTextView2.text = it
                                binding.featureTextView2.visibility = View.VISIBLE
                            },
                            ifLeft = {
                                binding.featureTextView2.visibility = View.INVISIBLE
                            }
                        )

                    val purchaseSku = purchase.product.skuDetails
                    setDefaultPurchaseTrackingData(purchaseSku, getString(R.string.subs_sloth_trial_button_title))
                },
                ifLeft = {}
            )
    }

    fun buildSubscriptionText(
        purchase: Purchase
    ): Either<Unit, String> {
        val sku = purchase.product.skuDetails
        val periodString = SkuDetailsUtils.getTrialDuration(sku)

        // Only MONTH and YEAR produce a price phrase such as the formatted price in the monthly
        // string. Any other parsed period passes an empty string as the subtitle's second
        // argument.
        val subscriptionTypeString = when(skuParser.parseSubscriptionPeriod(SkuDetailsUtils.getSubscriptionPeriod(sku))){
            Period.MONTH -> {
                getString(R.string.sos_cancel_survey_subscription_type_monthly_lowercase, SkuDetailsUtils.getFormattedPrice(sku))
            }
            Period.YEAR -> {
                getString(R.string.sos_cancel_survey_subscription_type_yearly_lowercase, SkuDetailsUtils.getFormattedPrice(sku))
            }
            else -> ""
        }

        // Wraps the formatted subtitle in Right, with the trial duration as the first argument and
        // the price phrase as the second.
        return Either.applicative<Unit>()
            .just(getString(R.string.sos_cancel_survey_subtitle, periodString, subscriptionTypeString))
    }
}
