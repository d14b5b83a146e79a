/*
 * Gson model with two product ids, each read from the JSON key of the same name.
 */
package com.brivirel.productive.platforms.houston.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LetterScreen(
    @SerializedName(value = "productId")
    var productId: String,

    @SerializedName(value = "productIdToReplace")
    var productIdToReplace: String,
)
