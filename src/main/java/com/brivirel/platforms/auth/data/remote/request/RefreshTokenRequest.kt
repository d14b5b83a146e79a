package com.brivirel.platforms.auth.data.remote.request

import Id.b_2

import androidx.annotation.Keep

@Keep
internal class RefreshTokenRequest(@b_2("refresh_token") val refreshToken: String)
