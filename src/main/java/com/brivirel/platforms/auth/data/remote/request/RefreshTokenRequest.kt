/*
 * Moshi request body sending the refresh token under the refresh_token key.
 */
package com.brivirel.platforms.auth.data.remote.request

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
internal class RefreshTokenRequest(@Json(name = "refresh_token") val refreshToken: String)
