/*
 * Gson model for a screen's purchase settings, read from both the on_launch_sub and Challenge Gift
 * keys of Screens.
 */
package com.brivirel.productive.platforms.houston.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SlothScreen(
    @SerializedName("productId")
    var productId: String,
    @SerializedName("productIdToReplace")
    var productIdToReplace: String,
    @SerializedName("showOffer")
    var showOffer: Boolean
)
