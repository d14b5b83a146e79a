package app.session2

import java.util.Date
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body that records one session state change on the logger's IO dispatcher.
 */
class SaveSessionTask(
    private val logger: SessionEventLogger,
    private val date: Date,
    private val state: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        logger.save(date, state)
    }
}
