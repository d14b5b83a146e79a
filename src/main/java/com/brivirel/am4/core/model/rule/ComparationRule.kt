/*
 * Base for rules that reduce to a signed number: subclasses return actual minus required from
 * compare, and isValid maps comparation onto that sign.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

@Keep
sealed class ComparationRule : Rule() {
    abstract val comparation: Comparation
    abstract fun compare(context: RuleContext): Int

    /**
     * A compare result of 0 passes EQUAL, GREATER_OR_EQUAL and LESS_OR_EQUAL, and fails GREATER,
     * LESS and NOT_EQUAL.
     */
    override fun isValid(context: RuleContext): Boolean {
        val actual = compare(context)
        return when (comparation) {
            Comparation.GREATER -> actual > 0
            Comparation.GREATER_OR_EQUAL -> actual >= 0
            Comparation.LESS -> actual < 0
            Comparation.LESS_OR_EQUAL -> actual <= 0
            Comparation.EQUAL -> actual == 0
            Comparation.NOT_EQUAL -> actual != 0
        }
    }
}
