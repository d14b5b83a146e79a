package com.brivirel.android.transaction.manager.net.data.user

import androidx.annotation.Keep

/**
 * DTO containing information about user accounts.
 *
 * @property accounts user accounts collection.
 */
@Keep
data class ServerBillingUser(
    val accounts: List<ServerBillingAccount>
)
