package com.dormevan.monopoly.product

import com.dormevan.monopoly.Period
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One base plan of a [SubscriptionProduct] with the offers made on it; written from its callers
 * (the web paywall reads the price fields, the period and the offers).
 */
@JsonClass(generateAdapter = true)
internal data class BasePlan(
  @Json(name = "base_plan_id") val basePlanId: String,
  @Json(name = "period") val period: Period,
  @Json(name = "formatted_price") val formattedPrice: String,
  @Json(name = "price_amount_micros") val priceAmountMicros: Long,
  @Json(name = "price_currency_code") val priceCurrencyCode: String,
  @Json(name = "offers") val offers: List<Offer>,
)
