/*
 * Checks the device's current time against a configured date string. The string is parsed again on
 * every compare; if it cannot be parsed, the rule logs and throws IllegalArgumentException.
 * GREATER therefore means "after that date".
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.util.AmLogger
import com.brivirel.am4.util.formatDate
import com.brivirel.am4.util.parseDate
import java.util.Date

@Keep
internal class DateRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val date: String
) : ComparationRule() {
    /**
     * Returns a new Date on each call, so the clock is read at evaluation time.
     */
    private fun current() = Date()

    override fun compare(context: RuleContext): Int {
        val rangeDate = parseDate(date)
        if (rangeDate == null) {
            AmLogger.e("Invalid date format: $date. Rules processing interrupted")
            throw IllegalArgumentException("Invalid date format: $date. Rules processing interrupted")
        }
        val currentDate = current()
        RuleLog.log(type, "actual: ${currentDate.formatDate()}, required: $date, comparation: $comparation", context.campaign?.id)
        // The comparison is to the millisecond, so EQUAL holds only when now falls exactly on the
        // parsed instant.
        return currentDate.compareTo(rangeDate)
    }
}
