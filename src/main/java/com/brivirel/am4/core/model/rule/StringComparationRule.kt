/*
 * Base for rules that compare a text value taken from the context with a configured target,
 * ignoring case. Subclasses supply both values; this class logs them and applies the comparation.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.util.AmLogger

@Keep
abstract class StringComparationRule : Rule() {

    abstract fun actualValue(context: RuleContext): String

    abstract val comparation: Comparation

    abstract val target: String

    override fun isValid(context: RuleContext): Boolean {
        val actual = actualValue(context)
        val target = target
        RuleLog.log(type, "actual: $actual, required: $target, comparation: $comparation", context.campaign?.id)
        return when (comparation) {
            Comparation.EQUAL -> actual.equals(target, ignoreCase = true)
            Comparation.NOT_EQUAL -> !actual.equals(target, ignoreCase = true)
            else -> {
                val msg = "Unexpected comparation type: ${comparation.name} in rule ${javaClass.canonicalName}. Rules processing interrupted."
                AmLogger.log(msg)
                throw IllegalArgumentException("Unexpected comparation type: ${comparation.name}")
            }
        }
    }
}
