/*
 * Request body carrying a single required version string under the JSON key version.
 */
package com.dormevan.legal.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PrivacyNoticeRequest(
    @Json(name = "version") val version: String
)
