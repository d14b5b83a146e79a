package com.brivirel.platforms.auth.data.remote.request

import Id.b_2

import androidx.annotation.Keep

@Keep
internal class ForgotPasswordRequest(@b_2("email")val email: String)
