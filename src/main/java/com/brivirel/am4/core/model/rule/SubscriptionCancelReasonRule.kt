/*
 * Checks the subscription cancel reason, read from storage by its key, against the reason from the
 * rule's JSON, ignoring case, with the comparation limited to EQUAL or NOT_EQUAL.
 */
package com.brivirel.am4.core.model.rule

import androidx.annotation.Keep
import com.brivirel.am4.core.SubscriptionKeys

@Keep
internal class SubscriptionCancelReasonRule(override val type: RuleType,
                                            override val comparation: Comparation,
                                            val reason: String) :
        StringComparationRule() {

    override fun actualValue(context: RuleContext): String {
        return context.storage.getValue(SubscriptionKeys.cancelReasonKey())
    }

    override val target: String
        get() = reason
}
