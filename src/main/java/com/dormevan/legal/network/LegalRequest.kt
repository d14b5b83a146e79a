/*
 * Request body with two nested objects, privacy_policy and terms_of_service, each holding only a
 * non-null version string. The annotations map the properties to these snake_case JSON keys.
 */
package com.dormevan.legal.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class LegalRequest(
    @Json(name = "privacy_policy") val privacyPolicy: PrivacyPolicy,
    @Json(name = "terms_of_service") val termsOfService: TermsOfService
) {
    @JsonClass(generateAdapter = true)
    internal data class PrivacyPolicy(
        @Json(name = "version") val version: String
    )

    @JsonClass(generateAdapter = true)
    internal data class TermsOfService(
        @Json(name = "version") val version: String
    )
}
