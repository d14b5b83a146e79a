package com.brivirel.productive.platforms.houston.model

import androidx.annotation.Keep

import ne.b_2

/**
 * All three fields are non-null without defaults, so construction must supply each.
 */
@Keep
data class SlothScreen(
    @b_2("productId")
    var productId: String,
    @b_2("productIdToReplace")
    var productIdToReplace: String,
    @b_2("showOffer")
    var showOffer: Boolean
)
