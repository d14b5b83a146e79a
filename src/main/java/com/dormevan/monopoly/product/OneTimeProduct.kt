/*
 * Holds a one-time product's details and price, mapped by Moshi to the snake_case key in each Json
 * annotation; four properties fulfil ProductDetails and three carry the price as a Long amount, a
 * currency code and formatted text.
 */
package com.dormevan.monopoly.product


import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OneTimeProduct(
    @Json(name = "product_id") override val productId: String,
    @Json(name = "name") override val name: String,
    @Json(name = "title") override val title: String,
    @Json(name = "description") override val description: String,
    @Json(name = "price_amount_micros") val priceAmountMicros: Long,
    @Json(name = "price_currency_code") val priceCurrencyCode: String,
    @Json(name = "formatted_price") val formattedPrice: String
) : ProductDetails
