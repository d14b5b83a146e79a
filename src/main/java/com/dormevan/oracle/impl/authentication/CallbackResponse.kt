package com.dormevan.oracle.impl.authentication

import com.squareup.moshi.Json

/** Answer of `/v2/auth/{provider}/callback`: the code the token call redeems, under the key that
 * `CallbackResponseJsonAdapter` reads. */
data class CallbackResponse(@Json(name = "auth_code") val authCode: String)
