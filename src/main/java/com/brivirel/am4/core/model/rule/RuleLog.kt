/*
 * Writes each rule evaluation as one indented debug line of the AM4 log.
 */
package com.brivirel.am4.core.model.rule

import com.brivirel.am4.util.AmLogger

/** The rules' evaluation log. */
internal object RuleLog {
    fun log(type: RuleType, message: String, campaignId: String?) {
        // The braces around the type appear literally in the line, and a null campaignId leaves
        // off the campaign suffix.
        AmLogger.log("   Rule: {$type} [$message]${campaignId?.let { " campaign: $it" } ?: ""}")
    }
}
