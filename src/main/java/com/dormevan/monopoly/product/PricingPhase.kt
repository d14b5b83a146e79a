/*
 * Holds one pricing phase of a product, with each property mapped to a snake_case JSON key; period
 * and recurrenceMode are read and written through their own adapters.
 */
package com.dormevan.monopoly.product

import com.dormevan.monopoly.Period
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PricingPhase(
  @Json(name = "period") val period: Period,
  @Json(name = "formatted_price") val formattedPrice: String,
  @Json(name = "price_amount_micros") val priceAmountMicros: Long,
  @Json(name = "price_currency_code") val priceCurrencyCode: String,
  @Json(name = "recurrence_mode") val recurrenceMode: RecurrenceMode,
)
