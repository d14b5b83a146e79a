/*
 * Opens a URL through LinkOpener with the given context; the companion keeps one shared instance.
 */
package privacy.settings.ui

import android.content.Context
import app.links.LinkOpener

class BrowserLauncher : Function2<String, Context, Unit> {
    override fun invoke(url: String, context: Context) {
        LinkOpener.open(context, url)
    }

    companion object {
        val instance = BrowserLauncher()
    }
}
