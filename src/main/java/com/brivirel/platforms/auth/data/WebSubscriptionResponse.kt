/*
 * Parses the data array; subscribed if any entry is active, false for an empty list.
 */
package com.brivirel.platforms.auth.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class WebSubscriptionResponse(
    @SerializedName("data")
    val subscriptions: List<WebSubscription>
) {
    fun isSubscribed(): Boolean {
        return subscriptions.any { it.isActive() }
    }
}
