package brimedex

import android.content.Context
import app.di2.StoreHolder
import app.ui.model.AnalyticsTracker

/**
 * Builds the debug menu, an [OverlayHost]: it keeps the items added, in order, each marked as a
 * developer item or not, and shows them when the launcher's gesture opens it. Written from its
 * caller (DiDefinitionsSet1).
 */
class AnalyticsImpl(
    private val context: Context,
    private val storeHolder: StoreHolder,
    private val tracker: AnalyticsTracker,
) : () -> Analytics {
    override fun invoke(): Analytics = OverlayHost(context, tracker)
}
