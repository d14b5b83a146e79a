package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

/**
 * Server validation result.
 */
@Keep
internal data class ServerResult(
    val data: ServerPurchaseVerificationResult,
    val error: Int,
    val hash: String)
