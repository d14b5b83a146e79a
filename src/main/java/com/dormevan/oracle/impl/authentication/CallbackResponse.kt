package com.dormevan.oracle.impl.authentication

/** Answer of `/v2/auth/{provider}/callback`: the code the token call redeems. */
data class CallbackResponse(val code: String)
