/*
 * Holds a subscription's purchase details. As a data class, its generated `equals` and `hashCode`
 * feed those of `SubscriptionVerification` through its `data` field.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

@Keep
data class SubscriptionVerificationData(
    override val buyTime: Long,
    override val orderId: String,
    val isTrial: Boolean,
    val expirationTime: Long,
    val status: SubscriptionStatus,
    val cancelReason: String?,
    val payload: String?,
    override val sharingType: String?
) : VerificationData
