package com.brivirel.productive.platforms.sos.util

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.brivirel.billing.client.billing.SkuInfo
import com.brivirel.billing.client.data.Period
import com.brivirel.billing.client.data.PurchaseData
import com.dormevan.monopoly.TimeUnit
import com.dormevan.monopoly.product.ProductDetails
import com.dormevan.monopoly.product.SubscriptionProduct

/**
 * Finds an offer screen's products among the loaded product details. Written from its callers, the
 * native offer screens.
 */
class SkuParser {
    /**
     * The product with this id, Left when it was not loaded. A subscription none of whose offers is
     * free any more counts as bought before (the store offers a free trial only once).
     */
    fun findProduct(details: List<ProductDetails>, productId: String): Either<Unit, PurchaseData> {
        val product = details.firstOrNull { it.productId == productId } ?: return Unit.left()
        val previouslyPurchased = product is SubscriptionProduct &&
            product.basePlans.none { plan -> plan.offers.any { SkuDetailsUtils.freePhase(it) != null } }
        val period = parseSubscriptionPeriod(SkuDetailsUtils.getSubscriptionPeriod(product))
        return PurchaseData(SkuInfo(product, previouslyPurchased), period).right()
    }

    fun parseSubscriptionPeriod(period: com.dormevan.monopoly.Period?): Period? = when (period?.timeUnit) {
        TimeUnit.WEEK -> Period.WEEK
        TimeUnit.MONTH -> Period.MONTH
        TimeUnit.YEAR -> Period.YEAR
        else -> null
    }
}
