/*
 * Rule that always fails, logging its type for the current campaign before returning false.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

@Keep
internal class NoRule(override val type: RuleType) : Rule() {
    override fun isValid(context: RuleContext): Boolean {
        RuleLog.log(type, "actual: $type, always invalid", context.campaign?.id)
        return false
    }
}
