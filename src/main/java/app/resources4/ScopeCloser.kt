/*
 * Lets a coroutine scope be closed with use, where closing cancels the context's Job.
 */
package app.resources4

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ScopeCloser(override val coroutineContext: CoroutineContext): AutoCloseable, CoroutineScope {
    override fun close() {
        coroutineContext.cancel()
    }
}
