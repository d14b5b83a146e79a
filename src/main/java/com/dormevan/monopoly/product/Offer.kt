package com.dormevan.monopoly.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One offer on a base plan; the fields are those OfferJsonAdapter reads and writes, all required.
 */
@JsonClass(generateAdapter = true)
internal data class Offer(
  @Json(name = "product_id") val productId: String,
  @Json(name = "base_plan_id") val basePlanId: String,
  @Json(name = "offer_id") val offerId: String,
  @Json(name = "offer_tags") val offerTags: List<String>,
  @Json(name = "offer_token") val offerToken: String,
  @Json(name = "pricing_phases") val pricingPhases: List<PricingPhase>,
) {
  /**
   * True when more than one phase is charged, so the first paid phase is an introductory price.
   */
  fun hasMultiplePaidPhases(): Boolean = pricingPhases.count { it.priceAmountMicros > 0L } > 1
}
