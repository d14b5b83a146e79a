package com.brivirel.productive.platforms.houston.model

import androidx.annotation.Keep
import ne.b_2

/**
 * enabled gates the one-time LTO start-time write in SegmentConfigHolder.
 */
@Keep
data class Lto(
    @b_2(value = "enabled")
    var enabled: Boolean,

    @b_2(value = "timer")
    var timer: Long,

    @b_2(value = "startScreenId")
    var startScreenId: String,

    @b_2(value = "defaultScreenId")
    var defaultScreenId: String,
)
