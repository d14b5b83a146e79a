/*
 * Gift code redemption body that Moshi serializes as an object with one "code" field.
 */
package com.dormevan.oracle.brimedex.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CorporateGiftCodeRedemptionRequest(
    @Json(name = "code")
    val code: String,
)
