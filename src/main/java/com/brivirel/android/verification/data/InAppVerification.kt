/*
 * Result of verifying one in-app product, with the payment processor defaulting to "google" and
 * with details and data optional.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep
import billing.BillingType

@Keep
data class InAppVerification(
    override val productId: String,
    override val validationStatus: Status,
    override val isActive: Boolean,
    override val billingType: BillingType,
    override val purposes: List<Any>,
    override val paymentProcessor: String = "google",
    override val data: InAppVerificationData? = null,
    override val product: ProductDetails? = null
) : Verification
