package com.brivirel.android.transaction.manager.util

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A class that holds information about payment systems
 *
 * @property system Payment system.
 * @property apiKey Payment system API key.
 * @property subscriptionId Payment system subscription ID.
 */
@Keep
class PaymentInfo(
    val system: String,
    @SerializedName("api_key") val apiKey: String,
    @SerializedName("subscription_ids") val subscriptionId: List<String>?
)
