package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal class Config(
    val id: String,
    val events: List<String?>,
    blackList: BlackList?,
    val variants: List<GroupVariant>
) {
    /**
     * Gson fills this from "black_list". The constructor argument of the same name is never stored
     * here.
     */
    @SerializedName("black_list")
    private var blackList: BlackList? = null

    // The parsed black list is not exposed; callers always get null.
    fun getBlackList(): BlackList? = null
}
