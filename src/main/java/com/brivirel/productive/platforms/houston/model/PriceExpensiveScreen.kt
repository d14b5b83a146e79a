package com.brivirel.productive.platforms.houston.model

import androidx.annotation.Keep
import ne.b_2

@Keep
data class PriceExpensiveScreen(
    @b_2(value = "productId")
    var productId: String,

    @b_2(value = "productIdToReplace")
    var productIdToReplace: String,
)
