package com.dormevan.oracle.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Product of type consumable
 *
 * @param consumableCredits defines the amount of each credit granted by the product
 */
@JsonClass(generateAdapter = true)
internal data class Consumable(
    @Json(name = "product_id")
    val id: String,
    @Json(name = "consumable_credits")
    val consumableCredits: Map<String, Int> = emptyMap(),
    @Json(name = "status")
    val status: String = ""
)
