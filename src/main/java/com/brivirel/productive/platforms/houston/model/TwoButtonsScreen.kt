package com.brivirel.productive.platforms.houston.model

import androidx.annotation.Keep

import ne.b_2

/**
 * Both product IDs are non-null Strings with no defaults; each must be given.
 */
@Keep
data class TwoButtonsScreen(
    @b_2("trialProductId")
    var trialProductId: String,
    @b_2("defProductId")
    var defProductId: String
)
