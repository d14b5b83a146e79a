/*
 * An Action carrying one variant string, bound from JSON by the deserializer's group_variant
 * branch.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

@Keep
internal class GroupVariantAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    val variant: String
) : Action()
