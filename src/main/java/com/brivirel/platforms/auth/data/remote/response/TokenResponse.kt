package com.brivirel.platforms.auth.data.remote.response

import Id.b_2

import androidx.annotation.Keep

/**
 * isNewUser is nullable, so readers must handle null as well as true and false.
 */
@Keep
internal class TokenResponse(
    @b_2("token") val token: String,
    @b_2("refresh_token") val refreshToken: String,
    @b_2("isNewUser") val isNewUser: Boolean?
)
