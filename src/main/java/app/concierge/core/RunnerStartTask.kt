package app.concierge.core

import kotlinx.coroutines.CoroutineScope

/** The runner's start, as the block its scope launches. */
class RunnerStartTask(private val runner: ConciergeRunner, private val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runner.start()
    }
}
