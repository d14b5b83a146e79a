/*
 * Moshi request body carrying the email address for a password reset.
 */
package com.brivirel.platforms.auth.data.remote.request

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
internal class ForgotPasswordRequest(@Json(name = "email")val email: String)
