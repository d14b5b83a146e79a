package app.tasks

import java.util.concurrent.ExecutorService
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * Runs coroutines on the given executor; with a single-thread executor they run one at a time,
 * in order.
 */
class SerialDispatcher(executor: ExecutorService) : CoroutineDispatcher() {
    private val delegate = executor.asCoroutineDispatcher()

    override fun dispatch(context: CoroutineContext, block: Runnable) = delegate.dispatch(context, block)
}
