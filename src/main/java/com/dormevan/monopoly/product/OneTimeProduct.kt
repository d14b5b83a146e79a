package com.dormevan.monopoly.product

import products.ProductDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter; priceAmountMicros is in millionths of a unit, so 1990000 means
 * 1.99.
 */
@JsonClass(generateAdapter = true)
data class OneTimeProduct(
    @Json(name = "product_id") val productId: String,
    @Json(name = "name") val name: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "price_amount_micros") val priceAmountMicros: Long,
    @Json(name = "price_currency_code") val priceCurrencyCode: String,
    @Json(name = "formatted_price") val formattedPrice: String
) : ProductDetails
