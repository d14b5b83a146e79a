package com.brivirel.android.transaction.manager.net.data.user

import androidx.annotation.Keep
import com.brivirel.android.transaction.manager.net.data.ServerBillingType

/**
 * DTO containing information about user account.
 *
 * @property id user id
 */
@Keep
data class ServerBillingAccount(
    val id: String,
    val billingType: ServerBillingType,
    val sourceApp: String?
)
