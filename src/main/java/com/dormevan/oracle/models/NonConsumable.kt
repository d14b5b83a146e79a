package com.dormevan.oracle.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Product of type non consumable, similar to subscription
 *
 * @param features that this purchase grant the user
 * @param planId for this particular product
 * @param secondaryApps associated with this product
 */
@JsonClass(generateAdapter = true)
internal data class NonConsumable(
    @Json(name = "product_id")
    val id: String,
    @Json(name = "features")
    val features: Set<String> = emptySet(),
    @Json(name = "plan_id")
    val planId: String? = null,
    @Json(name = "secondary_apps")
    val secondaryApps: List<SecondaryApp> = emptyList(),
    @Json(name = "status")
    val status: String = ""
)
