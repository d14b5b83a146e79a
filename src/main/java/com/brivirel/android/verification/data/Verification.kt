/*
 * A read-only contract describing one verification: its billing, product, processor, active flag
 * and validation status.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep
import n4.c_2

/**
 * Keep stops code shrinking from removing or renaming this interface.
 */
@Keep
interface Verification {

    val billingType: c_2

    val data: VerificationData

    val isActive: Boolean

    val paymentProcessor: String

    val product: ProductDetails

    val productId: String

    val purposes: List<Any>

    val validationStatus: Status

}
