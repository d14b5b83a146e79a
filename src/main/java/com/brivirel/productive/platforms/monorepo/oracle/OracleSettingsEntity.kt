/*
 * Models the settings JSON as Moshi reads it: every top-level field is nullable, so a missing key
 * stays null, while each web paywall entry needs both its fields.
 */
package com.brivirel.productive.platforms.monorepo.oracle

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class OracleSettingsEntity(
    @Json(name = "web_paywalls") val webPaywalls: Map<String, WebPaywallEntity>?,
    @Json(name = "playful_paywall_enabled") val isPlayfulPaywallEnabled: Boolean?,
    @Json(name = "playful_paywall_product_ids") val playfulPaywallProductIds: List<String>?,
    @Json(name = "is_in_app_tracking_enabled") val isInAppTrackingEnabled: Boolean?
) {

    /**
     * Both properties are non-null, so the nested adapter throws when either key is absent or
     * null.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class WebPaywallEntity(
        @Json(name = "link") val link: String,
        @Json(name = "products") val products: Map<String, String>
    )
}
