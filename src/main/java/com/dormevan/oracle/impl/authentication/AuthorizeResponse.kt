package com.dormevan.oracle.impl.authentication

/** Answer of `/v2/auth/{provider}/authorize|register`: where the sign-in continues. */
data class AuthorizeResponse(val url: String)
