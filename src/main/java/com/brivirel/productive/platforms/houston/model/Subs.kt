/*
 * Top-level Gson model joining the Screens and Lto settings with two boolean flags, each read from
 * its own JSON key.
 */
package com.brivirel.productive.platforms.houston.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Subs(
    @SerializedName("screens")
    var screens: Screens,
    @SerializedName("lto")
    var lto: Lto,
    @SerializedName("subsFirstStartEnabled")
    var subsFirstStartEnabled: Boolean,
    @SerializedName("subsAfterFirstEnabled")
    var subsAfterFirstEnabled: Boolean
)
