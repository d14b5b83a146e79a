/*
 * Moshi login request body whose username and password use same-named JSON keys.
 */
package com.brivirel.platforms.auth.data.remote.request

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
internal class LoginRequest(
    @Json(name = "username") val username: String,
    @Json(name = "password") val password: String
)
