/*
 * Combines child rules under one logical condition, logging when the expression starts and
 * finishes. Each child is judged through its isCorrect, which lets nested expressions recurse.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

@Keep
internal class ExpressionRule(
    override val type: RuleType,
    val condition: Condition,
    val rules: List<Rule>
) : Rule() {

    override fun isValid(context: RuleContext): Boolean {
        RuleLog.log(type, "Expression started: actual: $type, condition: $condition", context.campaign?.id)
        // all and any stop at the first deciding child, so later children may never run or log.
        // NOT passes only when every child fails. With an empty list, AND and NOT give true and OR
        // gives false.
        val expressionResult: Boolean = when (condition) {
            Condition.AND -> rules.all { rule ->
                rule.isCorrect(context)
            }

            Condition.OR -> rules.any { rule ->
                rule.isCorrect(context)
            }

            Condition.NOT -> rules.all { rule ->
                !rule.isCorrect(context)
            }
        }
        RuleLog.log(type, "Expression finished. Actual: $type, condition: $condition, result:$expressionResult", context.campaign?.id)
        return expressionResult
    }
}
