/*
 * Passes when the device's current reachability, as reported by DeviceInfo, equals the
 * is_reachable flag from the rule's JSON; the reachability read is logged first.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.device.info.DeviceInfo
import com.google.gson.annotations.SerializedName

@Keep
internal class ReachabilityRule(
    override val type: RuleType,
    // Reachability state the device must have for the rule to pass.
    @SerializedName("is_reachable") val isReachable: Boolean,
) : Rule() {

    override fun isValid(context: RuleContext): Boolean {
        val actual = DeviceInfo.isReachable()
        val target = isReachable
        RuleLog.log(type, "actual: $actual, required: $target", context.campaign?.id)
        return DeviceInfo.isReachable() == target
    }
}
