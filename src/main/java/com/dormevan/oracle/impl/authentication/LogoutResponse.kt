package com.dormevan.oracle.impl.authentication

import com.dormevan.oracle.models.IdentityToken

/** Answer of `/v2/auth/logout`: whether it succeeded and the new (weak) identity. */
data class LogoutResponse(val success: Boolean, val identity: IdentityToken)
