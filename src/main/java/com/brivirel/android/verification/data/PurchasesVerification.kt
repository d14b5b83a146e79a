/*
 * Groups the verified subscriptions and in-app purchases together with the billing user they
 * belong to.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep
import com.brivirel.android.verification.data.user.BillingUser

@Keep
data class PurchasesVerification(
    val subscriptions: List<SubscriptionVerification>,
    val inapps: List<InAppVerification>,
    val user: BillingUser
)
