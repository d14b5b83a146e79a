/*
 * One subscription entry, active when its status equals active, ignoring case.
 */
package com.brivirel.platforms.auth.data

import androidx.annotation.Keep

@Keep
internal data class WebSubscription(
    val id: String,
    val status: String
) {
    fun isActive(): Boolean {
        return status.lowercase() == "active"
    }
}
