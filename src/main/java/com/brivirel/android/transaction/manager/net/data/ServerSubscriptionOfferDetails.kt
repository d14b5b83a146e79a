/*
 * Names the base plan and the optional offer that a subscription verification refers to.
 */
package com.brivirel.android.transaction.manager.net.data

import androidx.annotation.Keep

@Keep
internal data class ServerSubscriptionOfferDetails(
        val offerTags: List<String>?,
        val basePlanId: String,
        val offerId: String?
)
