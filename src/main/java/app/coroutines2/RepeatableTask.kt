/*
 * Shares one in-flight Deferred across concurrent callers, and the mutex guards currentJob. After
 * a run ends, the next call starts a fresh one.
 */
package app.coroutines2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Runs the task at most once at a time; concurrent callers await the same job.
class RepeatableTask<T>(private val task: suspend () -> T) {
    private var currentJob: Deferred<T>? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val mutex = Mutex()

    suspend fun startOrWaitForResult(): T {
        var job: Deferred<T>
        mutex.withLock {
            if (currentJob == null)
                currentJob = scope.async {
                    try {
                        task()
                    } finally {
                        // Clearing in finally means failed or cancelled runs also reset, so the
                        // next call retries.
                        mutex.withLock {
                            currentJob = null
                        }
                    }
                }
            job = currentJob!!
        }
        // Awaiting outside the lock lets other callers join meanwhile. Each one gets the same
        // result or exception.
        return job.await()
    }
}
