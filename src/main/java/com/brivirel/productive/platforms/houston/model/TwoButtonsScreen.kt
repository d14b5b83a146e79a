/*
 * Gson model holding two product ids, read by Screens from the Inside New Tutorial key.
 */
package com.brivirel.productive.platforms.houston.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TwoButtonsScreen(
    @SerializedName("trialProductId")
    var trialProductId: String,
    @SerializedName("defProductId")
    var defProductId: String
)
