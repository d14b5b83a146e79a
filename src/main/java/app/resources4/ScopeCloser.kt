package app.resources4

import app.storage2.cancelJob
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Lets the scope be used with use {}; closing cancels its job.
 */
class ScopeCloser(override val coroutineContext: CoroutineContext): AutoCloseable, CoroutineScope {
    override fun close() {
        coroutineContext.cancelJob()
    }
}
