package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.util.AmLogger

/**
 * A condition evaluated against a [RuleContext].
 */
@Keep
abstract class Rule {

    abstract val type: RuleType

    // An exception during evaluation is logged and counts as a failed rule.
    fun isCorrect(context: RuleContext) = try {
        isValid(context)
    } catch (e: Exception) {
        AmLogger.log("   Rule: {$type}  [Error occurred - result is false. ${context.campaign?.let { "campaign: ${it.id}" } ?: ""}]")
        false
    }

    /**
     * Implementations may throw to reject a rule; isCorrect turns that into false.
     */
    abstract fun isValid(context: RuleContext): Boolean
}
