/*
 * Base for rules that compare version strings. Subclasses supply the actual value and the target.
 * compare parses both through VersionParser and returns their difference for the parent class to
 * interpret.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.android.support.VersionSupport

@Keep
internal abstract class VersionStringComparationRule : ComparationRule() {

	abstract fun actualValue(context: RuleContext): String?

	abstract val target: String

	override fun compare(context: RuleContext): Int {
		// A missing actual version is parsed as an empty string rather than failing.
		val actual = actualValue(context) ?: ""
		val parser = VersionSupport
		val parsedActual = VersionParser.parse(parser, actual)
		val parsedTarget = VersionParser.parse(parser, target)

		RuleLog.log(type, "actual: $actual, required: $target, comparation: $comparation", context.campaign()?.id)
		// Positive when actual parses higher than target, zero when they are equal, and negative
		// otherwise.
		return parsedActual - parsedTarget
	}
}
