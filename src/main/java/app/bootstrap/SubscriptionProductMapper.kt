/*
 * Maps Play Billing ProductDetails into a SubscriptionProduct by splitting the subscription offer
 * details into base plans, the entries with no offerId, and offers, then giving each base plan the
 * offers whose b equals its basePlanId. A conversion failure is rethrown as
 * IllegalArgumentException naming the offer or base plan involved.
 */
package app.bootstrap

import com.android.billingclient.api.ProductDetails
import com.dormevan.monopoly.product.BasePlan
import com.dormevan.monopoly.product.Offer
import com.dormevan.monopoly.product.SubscriptionProduct

val ProductDetails.asSubscriptionProduct: SubscriptionProduct
    get() {
        fun ProductDetails.SubscriptionOfferDetails.requireAsOffer(): Offer {
            return runCatching {
                Offer(this, productId)
            }.getOrElse { cause ->
                throw IllegalArgumentException("Failed to convert offer $offerId to Offer.", cause)
            }
        }

        requireNotNull(subscriptionOfferDetails) {
            "productDetails.subscriptionOfferDetails must not be null"
        }.let { offers ->
            val basePlans: List<ProductDetails.SubscriptionOfferDetails> = offers.filter { it.offerId == null }
            // The set difference keeps every entry that has an offerId; for example, details [base
            // A, offer A-1, offer A-2] leave two offers here.
            val rawOffers: List<ProductDetails.SubscriptionOfferDetails> = offers.let { it - basePlans.toSet() }
            val offers = rawOffers.map { it.requireAsOffer() }
            return SubscriptionProduct(
                productId,
                name,
                title,
                description,
                basePlans.map { basePlan ->
                    val basePlanOffers = offers.filter { it.b == basePlan.basePlanId }
                    runCatching {
                        BasePlan(
                            basePlan,
                            productId,
                            basePlanOffers,
                        )
                    }.getOrElse { cause ->
                        throw IllegalArgumentException(
                            "Failed to convert base plan ${basePlan.basePlanId} to BasePlan.",
                            cause,
                        )
                    }
                },
            )
        }
    }
