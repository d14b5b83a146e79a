package app.tasks

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.ExecutorService
import kotlin.coroutines.CoroutineContext

/** Runs coroutines on the given executor; with a single-thread executor, one at a time. */
class SerialDispatcher(executor: ExecutorService) : CoroutineDispatcher() {
    private val dispatcher = executor.asCoroutineDispatcher()

    override fun dispatch(context: CoroutineContext, block: Runnable) = dispatcher.dispatch(context, block)
}
