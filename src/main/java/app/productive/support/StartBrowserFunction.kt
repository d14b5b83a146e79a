/*
 * Opens the given URL in a browser, passing the context first as BrowserUtils expects.
 */
package app.productive.support

import android.content.Context

object StartBrowserFunction : Function2<String, Context, Unit> {
    override fun invoke(p1: String, p2: Context) =
        app.ui.theme.BrowserUtils.startBrowserActivity(p2, p1)
}
