/*
 * Gson model with the product ids for the left and right squares.
 */
package com.brivirel.productive.platforms.houston.model

import com.google.gson.annotations.SerializedName

data class TwoSquaresScreen(
    @SerializedName("leftProductId") var leftProductId: String,
    @SerializedName("rightProductId") var rightProductId: String
)
