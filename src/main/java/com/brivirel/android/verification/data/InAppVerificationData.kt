/*
 * Purchase details of a verified in-app product: buy time, order id, optional payload and sharing
 * type.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

@Keep
data class InAppVerificationData(
    override val buyTime: Long,
    override val orderId: String,
    val payload: String?,
    override val sharingType: String?
) : VerificationData
