/*
 * Pairs an overall status with optional purchase details. A default instance reports
 * `CANNOT_VERIFY` with no purchases.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

@Keep
data class VerificationResult(
    val status: Status = Status.CANNOT_VERIFY,
    val purchasesVerification: PurchasesVerification? = null
)
