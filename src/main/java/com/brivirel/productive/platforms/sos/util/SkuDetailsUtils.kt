package com.brivirel.productive.platforms.sos.util

import com.dormevan.monopoly.Period
import com.dormevan.monopoly.TimeUnit
import com.dormevan.monopoly.product.Offer
import com.dormevan.monopoly.product.PricingPhase
import com.dormevan.monopoly.product.ProductDetails
import com.dormevan.monopoly.product.SubscriptionProduct

/**
 * A product's price, period and free trial, read from its first base plan. Written from its callers,
 * the native offer screens.
 */
object SkuDetailsUtils {
    private fun basePlan(details: ProductDetails) = (details as? SubscriptionProduct)?.basePlans?.firstOrNull()

    internal fun freePhase(offer: Offer): PricingPhase? = offer.pricingPhases.firstOrNull { it.priceAmountMicros == 0L }

    /** The free trial's length in days, 0 without one. */
    fun getTrialDays(details: ProductDetails): Int {
        val period = basePlan(details)?.offers?.firstNotNullOfOrNull(::freePhase)?.period ?: return 0
        return period.value * when (period.timeUnit) {
            TimeUnit.DAY -> 1
            TimeUnit.WEEK -> 7
            TimeUnit.MONTH -> 30
            TimeUnit.YEAR -> 365
        }
    }

    fun getFormattedPrice(details: ProductDetails): String = basePlan(details)?.formattedPrice ?: ""

    fun getSubscriptionPeriod(details: ProductDetails): Period? = basePlan(details)?.period
}

/** The free trial's length in days, 0 without one. */
fun ProductDetails.freeTrialDays(): Int = SkuDetailsUtils.getTrialDays(this)

/** The subscription period of the product's first base plan. */
fun ProductDetails.getOptionSubscriptionPeriod(): Period? = SkuDetailsUtils.getSubscriptionPeriod(this)

/** The free trial's length in days, as the trial description shows it. */
fun ProductDetails.getTrialPeriod(): Int = freeTrialDays()
