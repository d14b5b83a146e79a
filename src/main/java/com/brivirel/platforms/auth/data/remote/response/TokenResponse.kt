/*
 * Moshi token response; isNewUser is nullable, unlike the two token strings.
 */
package com.brivirel.platforms.auth.data.remote.response

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
internal class TokenResponse(
    @Json(name = "token") val token: String,
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "isNewUser") val isNewUser: Boolean?
)
