package com.brivirel.platforms.auth.data.remote.request

import Id.b_2

import androidx.annotation.Keep

@Keep
internal class LoginRequest(
    @b_2("username") val username: String,
    @b_2("password") val password: String
)
