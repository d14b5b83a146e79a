/*
 * Holds an account's id, billing type and optional source app.
 */
package com.brivirel.android.verification.data.user

import androidx.annotation.Keep
import billing.BillingType

@Keep
data class BillingAccount(
    val id: String,
    val billingType: BillingType,
    val sourceApp: String?
)
