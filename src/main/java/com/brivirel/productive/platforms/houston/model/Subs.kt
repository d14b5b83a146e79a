package com.brivirel.productive.platforms.houston.model

import androidx.annotation.Keep

import ne.b_2

/**
 * Non-null fields without defaults; every instance carries screens, lto and both flags.
 */
@Keep
data class Subs(
    @b_2("screens")
    var screens: Screens,
    @b_2("lto")
    var lto: Lto,
    @b_2("subsFirstStartEnabled")
    var subsFirstStartEnabled: Boolean,
    @b_2("subsAfterFirstEnabled")
    var subsAfterFirstEnabled: Boolean
)
