/*
 * An Action with no payload that stands in where no concrete action applies.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule
import com.brivirel.am4.core.model.rule.RuleFactory
import java.util.UUID

@Keep
internal class EmptyAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule
) : Action() {

    companion object {
        /**
         * Each call makes a new random UUID id, type EMPTY and the rule from
         * RuleFactory.createNoRule.
         */
        fun createEmpty(): EmptyAction {
            return EmptyAction(
                UUID.randomUUID().toString(),
                ActionType.EMPTY,
                RuleFactory.createNoRule()
            )
        }
    }
}
