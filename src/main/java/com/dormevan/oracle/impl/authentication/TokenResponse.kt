/*
 * Holds an authentication token reply, binding the snake_case keys access_token, refresh_token and
 * expires_in for both kotlinx.serialization and Moshi codegen.
 */
package com.dormevan.oracle.impl.authentication

import com.dormevan.oracle.models.IdentityToken
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only expiresIn is nullable; the access token decodes straight into an IdentityToken rather than
 * a plain string.
 */
@Serializable
@JsonClass(generateAdapter = true)
internal data class TokenResponse(
    @SerialName("access_token")
    @Json(name = "access_token")
    val accessToken: IdentityToken,
    @SerialName("refresh_token")
    @Json(name = "refresh_token")
    val refreshToken: String,
    @SerialName("expires_in")
    @Json(name = "expires_in")
    val expiresIn: Int?,
)
