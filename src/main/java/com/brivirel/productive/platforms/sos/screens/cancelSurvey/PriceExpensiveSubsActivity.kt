/*
 * Shows a cancel-survey offer once billing details arrive. It looks up the two products named by
 * the view model's configurator. Only when both are found does it fill in the offer text, the
 * struck-through price of the product being replaced, the offered product's price with its period,
 * and the legal info. The view model is built lazily from the intent extras, and `getViewModel`
 * always hands back that same instance.
 */
package com.brivirel.productive.platforms.sos.screens.cancelSurvey

import android.graphics.Paint
import android.view.View
import androidx.activity.viewModels
import arrow.core.Either
import arrow.core.extensions.either.applicative.applicative
import arrow.core.fix
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.billing.client.billing.BillingDetails
import com.brivirel.billing.client.data.Period
import com.brivirel.billing.client.data.PurchaseData
import com.brivirel.productive.platforms.R
import com.brivirel.productive.platforms.databinding.ActivitySubsCancelSurveyBinding
import com.brivirel.productive.platforms.sos.screens.SubsActivityBase.ViewModelFactory
import com.brivirel.productive.platforms.sos.util.SkuDetailsUtils
import com.brivirel.productive.platforms.sos.util.SkuParser
import com.brivirel.productive.platforms.sos.util.SosUtil
import org.koin.android.ext.android.inject

class PriceExpensiveSubsActivity : BaseCancelSurveyActivity<CancelSurveyViewModel2>() {

    private val binding by viewBinding(ActivitySubsCancelSurveyBinding::bind)
    private val skuParser by inject<SkuParser>()
    private val subsUtil by inject<SosUtil>()

    /**
     * The factory lambda runs only when no view model exists yet, so the intent extras are read
     * once for the life of this screen's view model.
     */
    private val viewModelLazy = viewModels<CancelSurveyViewModel2> {
        ViewModelFactory { CancelSurveyViewModel2(intent.extras, application) }
    }

    override fun getViewModel(): CancelSurveyViewModel2 {
        return viewModelLazy.value
    }

    /**
     * Returns the formatted price, a space, and a localized period label. A period other than
     * MONTH or YEAR gets an empty label.
     */
    private fun formatPriceWithPeriod(purchaseData: PurchaseData): String {
        val skuDetails = purchaseData.details.skuDetails
        val period = skuParser.parseSubscriptionPeriod(SkuDetailsUtils.getSkuId(skuDetails))
        val periodString = when (period) {
            Period.MONTH -> getString(R.string.subs_period_month)
            Period.YEAR -> getString(R.string.subs_period_year)
            else -> ""
        }

        return SkuDetailsUtils.getFormattedPrice(skuDetails) + " $periodString"
    }

    override fun onPurchaseDetails(details: BillingDetails) {
        super.onPurchaseDetails(details)

        // The `productId` lookup becomes `a` and the `productIdToReplace` lookup becomes `b` in
        // the pair used below.
        val skuDetailsMonthly = skuParser.getPurchaseData(details, getViewModel().configurator.productId)
        val skuDetailsYearly = skuParser.getPurchaseData(details, getViewModel().configurator.productIdToReplace)
        // Both products have to be found for the offer to be shown
        val source = Either.applicative<Unit>()
            .map(skuDetailsMonthly, skuDetailsYearly) { it }
            .fix()

        // If either lookup fails, nothing is changed, so the views keep whatever visibility they
        // already had.
        when (source) {
            is Either.Right -> {
                // `source.b` is the pair of both results; inside `apply`, `a` and `b` are its two
                // parts.
                source.b.apply {
                    binding.offerTextView.text = subsUtil.formatOffer(
                        a,
                        b
                    )
                    binding.offerTextView.visibility = View.VISIBLE

                    binding.priceTextView1.text =
                        SkuDetailsUtils.getFormattedPrice(b.details.skuDetails)
                    // The OR keeps any paint flags already set and adds strike-through; assigning
                    // the flag alone would clear the others.
                    binding.priceTextView1.paintFlags =
                        binding.priceTextView1.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    binding.priceTextView1.visibility = View.VISIBLE

                    binding.priceTextView2.text = formatPriceWithPeriod(a)
                    binding.priceTextView2.visibility = View.VISIBLE

                    val skuDetails = a.details.skuDetails
                    // The legal info is tied to the offered product `a`, not to the product being
                    // replaced.
                    showLegalInfo(skuDetails, getString(R.string.subs_lto_default_button_title))
                }
            }
            is Either.Left -> {
                // do nothing
            }
        }
    }

}
