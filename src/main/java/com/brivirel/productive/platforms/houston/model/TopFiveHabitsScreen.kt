/*
 * Gson model carrying the default product id for the TopFiveHabitsScreen.
 */
package com.brivirel.productive.platforms.houston.model

import com.google.gson.annotations.SerializedName

data class TopFiveHabitsScreen(@SerializedName("defProductId") var defProductId: String)
