/*
 * Describes the JWT claims read by Gson, mapping the api_key JSON field to apiKey.
 */
package com.brivirel.platforms.auth.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class JwtPayload(
    val iat: Long,
    val exp: Long,
    val roles: List<String>,
    val username: String,
    @SerializedName("api_key")
    val apiKey: String,
    val user: PaymentPayload,
)
