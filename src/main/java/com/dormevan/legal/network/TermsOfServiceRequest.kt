/*
 * Carries one terms-of-service version string, serialized by Moshi under the JSON key "version".
 */
package com.dormevan.legal.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TermsOfServiceRequest(
    @Json(name = "version")
    val version: String
)
