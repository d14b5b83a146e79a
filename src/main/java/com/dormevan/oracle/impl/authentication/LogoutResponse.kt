package com.dormevan.oracle.impl.authentication

import com.dormevan.oracle.models.IdentityToken
import com.squareup.moshi.Json

/** Answer of `/v2/auth/logout`: whether it succeeded and the new (weak) identity, under the keys that
 * `LogoutResponseJsonAdapter` reads. */
data class LogoutResponse(val success: Boolean, @Json(name = "weak_jwt") val identityToken: IdentityToken)
