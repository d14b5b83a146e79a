/*
 * Checks one user property against a fixed value read from rule JSON. isValid looks the property
 * up by key in the context, logs actual and required values, then dispatches on valueType to a
 * string, numeric or date comparison that turns comparation into a boolean. A missing property
 * makes the rule false. An unparsable number or date, or an ordering comparation on strings, logs
 * an error and throws IllegalArgumentException instead of returning false.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.util.AmLogger
import com.brivirel.am4.util.DateUtils
import com.google.gson.annotations.SerializedName

@Keep
internal class UserPropertyRule(
    override val type: RuleType,
    val comparation: Comparation,
    val relation: Relation,
    val key: String,
    val value: String,
    @SerializedName("value_type") val valueType: ValueType
) : Rule() {

    /**
     * Returns null when the context's properties map has no entry for key.
     */
    fun actualValue(context: RuleContext): String? = context.properties()[key]

    override fun isValid(context: RuleContext): Boolean {
        // An absent property yields false before logging or parsing, so only present values can
        // reach the throwing comparisons below.
        val actual = actualValue(context) ?: return false

        RuleLog.log(type, "actual: $actual, required: $value, comparation: $comparation", context.campaign()?.id)
        return when (valueType) {
            ValueType.STRING -> compareStrings(actual, value)
            ValueType.INTEGER -> compareIntegers(actual, value)
            ValueType.DATETIME -> compareDatetime(actual, value)
        }
    }

    /**
     * Both sides go through DateUtils.parse, and a null from either one throws. Non-null results
     * are ordered with compareTo, and that sign is then mapped onto the comparation.
     */
    private fun compareDatetime(actual: String, target: String): Boolean {
        val actualDate = DateUtils.parse(actual)
        if (actualDate == null) {
            AmLogger.error("Invalid actual date: $actual. Rules processing interrupted")
            throw IllegalArgumentException("Invalid actual date: $actual. Rules processing interrupted")
        }

        val targetDate = DateUtils.parse(target)
        if (targetDate == null) {
            AmLogger.error("Invalid target date format: $target. Rules processing interrupted")
            throw IllegalArgumentException("Invalid target format: $target. Rules processing interrupted")
        }

        val compareResult = actualDate.compareTo(targetDate)
        return when (comparation) {
            Comparation.EQUAL -> compareResult == 0
            Comparation.NOT_EQUAL -> compareResult != 0
            Comparation.GREATER -> compareResult > 0
            Comparation.GREATER_OR_EQUAL -> compareResult >= 0
            Comparation.LESS -> compareResult < 0
            Comparation.LESS_OR_EQUAL -> compareResult <= 0
        }
    }

    /**
     * Both strings are parsed as Double, so decimals such as "2.5" are accepted. For example,
     * actual "10" against target "9.5" gives compareResult 1, which passes GREATER and
     * GREATER_OR_EQUAL and fails the rest.
     */
    private fun compareIntegers(actual: String, target: String): Boolean {
        val actualDouble = actual.toDoubleOrNull()
        if (actualDouble == null) {
            AmLogger.error("Invalid actual number: $actual. Rules processing interrupted")
            throw IllegalArgumentException("Invalid actual number: $actual. Rules processing interrupted")
        }

        val targetDouble = target.toDoubleOrNull()
        if (targetDouble == null) {
            AmLogger.error("Invalid target number: $target. Rules processing interrupted")
            throw IllegalArgumentException("Invalid target number: $target. Rules processing interrupted")
        }

        val compareResult = actualDouble.compareTo(targetDouble)
        return when (comparation) {
            Comparation.EQUAL -> compareResult == 0
            Comparation.NOT_EQUAL -> compareResult != 0
            Comparation.GREATER -> compareResult > 0
            Comparation.GREATER_OR_EQUAL -> compareResult >= 0
            Comparation.LESS -> compareResult < 0
            Comparation.LESS_OR_EQUAL -> compareResult <= 0
        }
    }

    /**
     * Only EQUAL and NOT_EQUAL are handled, both ignoring case, so "Gold" equals "gold". Any
     * ordering comparation throws rather than returning false.
     */
    private fun compareStrings(actual: String, target: String): Boolean {
        return when (comparation) {
            Comparation.EQUAL -> actual.equals(target, true)
            Comparation.NOT_EQUAL -> !actual.equals(target, true)
            else -> {
                val message = "Unexpected comparation type: ${comparation.name} in rule ${UserPropertyRule::class.java.canonicalName}. Rules processing interrupted."
                AmLogger.error(message)
                throw IllegalArgumentException("Unexpected comparation type: ${comparation.name}")
            }
        }
    }
}
