/*
 * Compares a fixed version string, returned as the actual value, with the version from the rule's
 * JSON, using the comparation handled by VersionStringComparationRule.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep

@Keep
internal class SdkVersionRule(override val type: RuleType,
                              override val comparation: Comparation,
                              val version: String):
        VersionStringComparationRule() {

    override val target: String
        get() = version

    override fun actualValue(context: RuleContext): String {
        return "2.57.0"
    }
}
