/*
 * A button with a title, a style and a list of nested Actions that can be of any Action subclass.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal class Button(
    val title: List<Value?>,
    val style: ButtonStyle,
    val actions: List<Action>
) {

    internal enum class ButtonStyle {
        @SerializedName("default")
        DEFAULT,
        @SerializedName("cancel")
        CANCEL,
        @SerializedName("destructive")
        DESTRUCTIVE
    }
}
