/*
 * Launches an offer screen as its own activity. It builds an explicit intent for variantClass from
 * the current context and starts it, and does nothing when no context is available.
 */
package com.brivirel.sos.variant

import android.content.Intent
import android.os.Bundle
import com.brivirel.am4.action.Action
import com.brivirel.sos.core.ui.activity.BaseOfferActivity
import com.brivirel.sos.core.ui.viewmodel.OfferViewModel
import com.brivirel.sos.SosManager

/**
 * Activity-based [ScreenVariant] implementation.
 */
open class ActivityScreenVariant(
    val variantClass: Class<out BaseOfferActivity<out OfferViewModel>>
) : ScreenVariant() {
    override fun launch(spot: String, action: Action?, bundle: Bundle?) {
        val context = SosManager.contextProvider.currentContext() ?: return
        val intent = Intent(context, variantClass).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Extras are written in a fixed order, so a later key overwrites an earlier one. A
            // caller bundle can replace "source" or "screen variant", and the action edits the
            // intent last.
            putExtras(extras())
            putExtra("source", spot)
            bundle?.let { putExtras(it) }
            action?.applyToIntent(this)
        }
        context.startActivity(intent)
    }
}
