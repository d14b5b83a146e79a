/*
 * An Action carrying a single url string, bound from JSON by the deserializer's open_url branch.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

@Keep
internal class OpenUrlAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    val url: String
) : Action()
