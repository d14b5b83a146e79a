package com.dormevan.oracle.impl.authentication

import com.squareup.moshi.Json

/** Answer of `/v2/auth/{provider}/authorize|register`: where the sign-in continues, under the key that
 * `AuthorizeResponseJsonAdapter` reads. */
data class AuthorizeResponse(
    @Json(name = "auth_url") val authURL: String,
    @Json(name = "product_jwt") val productJWT: String? = null,
)
