/*
 * An Action whose screen property is read from the JSON field "screen_id", chosen by the
 * sub_screen branch.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule
import com.google.gson.annotations.SerializedName

@Keep
internal class SubScreenAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    @SerializedName("screen_id") val screen: String
) : Action()
