/*
 * Coroutine body for the privacy button: it reads the privacy notice URL from the legal module and
 * opens it through LinkOpener with the context.
 */
package app.help.screen

import android.content.Context
import app.links.LinkOpener as ExternalLinks
import kotlinx.coroutines.CoroutineScope
import legal.LegalModule

class HelpScreenKoinModule5(
    private val context: Context,
    private val legal: LegalModule,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ExternalLinks.open(context, legal.privacyNotice().url)
    }
}
