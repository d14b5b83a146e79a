/*
 * Gson model holding the product id to show and the one it replaces.
 */
package com.brivirel.productive.platforms.houston.model

import com.google.gson.annotations.SerializedName

data class LtoNewYearScreen(
    @SerializedName("productId") var productId: String,
    @SerializedName("productIdToReplace") var productIdToReplace: String
)
