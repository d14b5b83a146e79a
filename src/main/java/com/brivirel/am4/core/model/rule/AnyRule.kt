/*
 * Rule that always passes, logging its type for the current campaign before returning true.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

@Keep
internal class AnyRule(override val type: RuleType) : Rule() {
    override fun isValid(context: RuleContext): Boolean {
        RuleLog.log(type, "actual: $type, always valid", context.campaign?.id)
        return true
    }
}
