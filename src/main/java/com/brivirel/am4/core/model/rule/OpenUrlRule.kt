/*
 * Decides whether a URL rule passes by checking if the device can open the URL, either through an
 * activity the package manager resolves for a view intent or through the registered consent
 * listeners. Both results are logged before the comparation picks the outcome, and a null url is
 * checked as an empty string.
 */
package com.brivirel.am4.core.model.rule

import android.content.Intent
import android.net.Uri
import androidx.annotation.Keep
import com.brivirel.am4.ConsentStateSource
import com.brivirel.android.AppContext

@Keep
internal class OpenUrlRule(override val type: RuleType, val comparation: OpenComparation, val url: String?) :
    Rule() {

    override fun isValid(context: RuleContext): Boolean {
        val packageManager = AppContext.application.packageManager
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url ?: ""))
        val isUrlOpenBySystem = packageManager.resolveActivity(intent, 0) != null
        val isUrlOpenByListeners = ConsentStateSource.listenerRegistry().handlesUrl(url ?: "")
        RuleLog.log(
            type,
            "required: $url, comparation: $comparation: by system - $isUrlOpenBySystem, by listeners - $isUrlOpenByListeners",
            context.campaign?.id
        )
        // CAN_OPEN passes when at least one handler exists; every other comparation value passes
        // only when neither the system nor the listeners can open the URL.
        when (comparation) {
            OpenComparation.CAN_OPEN -> {
                if (!isUrlOpenBySystem && !isUrlOpenByListeners) {
                    return false
                }
            }
            else -> {
                if (isUrlOpenBySystem || isUrlOpenByListeners) {
                    return false
                }
            }
        }
        return true
    }
}
