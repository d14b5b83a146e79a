/*
 * Carries the server's verdict on one subscription. Besides the shared ServerVerification fields,
 * it adds offerDetails, which, unlike the nullable data and purposes, is never null.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

@Keep
internal data class ServerSubscriptionVerification(
    override val productId: String,
    override val validationStatus: ServerValidationStatus,
    override val remove: Boolean,
    override val data: ServerSubscriptionVerificationData?,
    override val billingType: ServerBillingType,
    override val purposes: List<ServerInAppPurpose>?,
    override val token: String,
    val offerDetails: ServerSubscriptionOfferDetails
) : ServerVerification
