package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep
import com.brivirel.android.transaction.manager.net.data.user.ServerBillingUser

/**
 * Server purchase verification data.
 */
@Keep
internal data class ServerPurchaseVerificationResult(
    val subscriptions: List<ServerSubscriptionVerification>?,
    val inapps: List<ServerInAppVerification>?,
    val user: ServerBillingUser?,
    val nextCheckTime: Long?
)
