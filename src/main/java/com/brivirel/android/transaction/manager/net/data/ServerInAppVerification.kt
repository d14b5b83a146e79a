/*
 * Carries the server's verdict on one in-app product, filling the shared ServerVerification fields
 * with optional ServerInAppVerificationData details.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

@Keep
internal data class ServerInAppVerification(
    override val productId: String,
    override val validationStatus: ServerValidationStatus,
    override val remove: Boolean,
    override val data: ServerInAppVerificationData?,
    override val billingType: ServerBillingType,
    override val purposes: List<ServerInAppPurpose>?,
    override val token: String
) : ServerVerification
