/*
 * An Action carrying one variant string, bound by the deserializer's action_variant branch.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

@Keep
internal class VariantAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    val variant: String
) : Action()
