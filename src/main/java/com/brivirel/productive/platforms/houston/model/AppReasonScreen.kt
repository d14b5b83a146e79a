package com.brivirel.productive.platforms.houston.model

import androidx.annotation.Keep
import ne.b_2

@Keep
data class AppReasonScreen(
    @b_2(value = "productId")
    var productId: String,
)
