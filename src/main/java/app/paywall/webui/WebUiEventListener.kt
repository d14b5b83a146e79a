/*
 * Handles WebUIView errors on the paywall screen. It first reports the error as an event through
 * the activity's event handler, then shows the activity's generic localized error message.
 */
package app.paywall.webui

import com.dormevan.webui.WebUIError
import com.brivirel.productive.R
import com.brivirel.productive.logging.Event
import com.brivirel.productive.platforms.sos.screens.webui.WebUiPaywallActivity
import com.dormevan.webui.WebUIView

internal class WebUiEventListener(private val activity: WebUiPaywallActivity) : WebUIView.ErrorListener {
    override fun onError(errorInfo: WebUIError) {
        activity.eventHandler.handle(Event.WebUIPaywallError(errorInfo))
        activity.showError(Throwable(activity.getString(R.string.common_something_went_wrong)))
    }
}
