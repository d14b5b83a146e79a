/*
 * Checks the running app's version from AppInfo.appVersion() against the configured version
 * string. The comparison itself is done by VersionStringComparationRule, which this class feeds
 * through actualValue and getTarget.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.device.info.AppInfo

@Keep
internal class AppVersionRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val version: String
) : VersionStringComparationRule() {

    override fun actualValue(context: RuleContext): String {
        return AppInfo.appVersion()
    }

    override fun getTarget(): String {
        return version
    }
}
