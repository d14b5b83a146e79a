/*
 * In-app purchase details from the server: buy time, active flag and an optional payload.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

@Keep
internal data class ServerInAppVerificationData(
    override val buyTime: Long,
    override val active: Boolean,
    val payload: String?
) : ServerVerificationData
