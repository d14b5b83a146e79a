/*
 * Wraps the list of billing accounts belonging to one user.
 */
package com.brivirel.android.verification.data.user

import androidx.annotation.Keep

@Keep
data class BillingUser(
    val accounts: List<BillingAccount>
)
