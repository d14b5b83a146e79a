package com.dormevan.monopoly.product


import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A subscription product together with its base plans.
 *
 * It implements the [ProductDetails] interface.
 *
 * @property productId The identifier of this product.
 * @property name The name of the product.
 * @property title The title of the product.
 * @property description The description of the product.
 * @property basePlans The base plans available for this product.
 *
 * @see ProductDetails
 * @see BasePlan
 * @see OneTimeProduct
 */
@JsonClass(generateAdapter = true)
internal data class SubscriptionProduct(
  @Json(name = "product_id") override val productId: String,
  @Json(name = "name") override val name: String,
  @Json(name = "title") override val title: String,
  @Json(name = "description") override val description: String,
  @Json(name = "base_plans") val basePlans: List<BasePlan>,
) : ProductDetails
