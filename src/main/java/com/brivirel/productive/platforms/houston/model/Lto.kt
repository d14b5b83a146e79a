/*
 * Gson model of the Lto settings: an enabled switch, a Long timer and the start and default screen
 * ids, each read from its named JSON key.
 */
package com.brivirel.productive.platforms.houston.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Lto(
    @SerializedName(value = "enabled")
    var enabled: Boolean,

    @SerializedName(value = "timer")
    var timer: Long,

    @SerializedName(value = "startScreenId")
    var startScreenId: String,

    @SerializedName(value = "defaultScreenId")
    var defaultScreenId: String,
)
