/*
 * Gson model carrying one productId, read from the JSON key productId.
 */
package com.brivirel.productive.platforms.houston.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FirstStepScreen(
    @SerializedName(value = "productId")
    var productId: String,
)
