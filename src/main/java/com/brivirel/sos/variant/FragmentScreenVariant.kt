/*
 * Shows an offer fragment by starting FragmentContainerActivity from the current context.
 * variantClass is passed as a Serializable extra under "fragment class". Nothing happens when
 * there is no context.
 */
package com.brivirel.sos.variant

import android.content.Intent
import android.os.Bundle
import com.brivirel.am4.action.Action
import com.brivirel.sos.core.ui.activity.FragmentContainerActivity
import com.brivirel.sos.core.ui.fragment.BaseOfferFragment
import com.brivirel.sos.core.ui.viewmodel.OfferViewModel
import com.brivirel.sos.SosManager

/**
 * Fragment-based [ScreenVariant] implementation.
 */
open class FragmentScreenVariant(
    val variantClass: Class<out BaseOfferFragment<out OfferViewModel>>
) : ScreenVariant() {
    override fun launch(spot: String, action: Action?, bundle: Bundle?) {
        val context = SosManager.contextProvider.currentContext() ?: return
        val intent = Intent(context, FragmentContainerActivity::class.java).apply {
            // NEW_TASK lets startActivity succeed when the current context is not an Activity.
            // Assigning flags replaces any earlier flags.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtras(extras())
            putExtra("source", spot)
            putExtra("fragment class", variantClass)
            // The caller bundle is added after the fixed keys, so it can overwrite "source" or
            // "fragment class".
            bundle?.let { putExtras(it) }
            action?.applyToIntent(this)
        }
        context.startActivity(intent)
    }
}
