/*
 * An Action naming an interstitial type read from "interstitial_type". Whether it may run depends
 * only on consent state, not on its rule.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.ConsentStateSource
import com.brivirel.am4.core.model.rule.Rule
import com.brivirel.am4.core.model.rule.RuleContext
import com.google.gson.annotations.SerializedName

@Keep
internal class InterstitialAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    @SerializedName("interstitial_type") val interstitialType: InterstitialType
) : Action() {
    /**
     * The context argument is unused. The result is true only when ConsentStateSource is ready and
     * its currentState() is non-null.
     */
    override fun canBeExecuted(context: RuleContext): Boolean {
        val consentStateSource = ConsentStateSource
        return consentStateSource.isReady && consentStateSource.currentState() != null
    }
}
