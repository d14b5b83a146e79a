/*
 * Compares the network stored under SubscriptionKeys.networkKey() with the configured network
 * through StringComparationRule. actualValue is typed nullable, so the stored value may be absent.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.SubscriptionKeys

@Keep
internal class NetworkRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val network: String
) : StringComparationRule() {

    override fun actualValue(context: RuleContext): String? {
        return context.storage.getNetwork(SubscriptionKeys.networkKey())
    }

    override fun getTarget(): String {
        return network
    }
}
