/*
 * User claim of the JWT: id, username, untyped payment value.
 */
package com.brivirel.platforms.auth.data

import androidx.annotation.Keep

@Keep
class PaymentPayload(
    val id: String,
    val payment: Any?,
    val username: String,
)
