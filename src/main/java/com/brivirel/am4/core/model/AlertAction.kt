/*
 * An Action that carries a presentation style, a title, a message and buttons. Title and message
 * lists may hold null elements.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule
import com.google.gson.annotations.SerializedName

@Keep
internal class AlertAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    @SerializedName("preferred_style") val preferredStyle: PreferredStyle,
    val title: List<Value?>,
    val message: List<Value?>,
    val buttons: List<Button>
) : Action() {

    /**
     * JSON "alert" or "action_sheet" map to these constants.
     */
    internal enum class PreferredStyle {
        @SerializedName("alert")
        ALERT,
        @SerializedName("action_sheet")
        ACTION_SHEET
    }
}
