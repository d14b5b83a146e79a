/*
 * Coroutine body for the contact button: it hands the context, the extra info lines and the
 * subject to SupportService.send.
 */
package app.help.screen

import android.content.Context
import app.support.SupportService
import kotlinx.coroutines.CoroutineScope

class HelpScreenKoinModule6(
    private val support: SupportService,
    private val context: Context,
    private val extraInfo: List<String>,
    private val subject: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        support.send(context, extraInfo, subject = subject)
    }
}
