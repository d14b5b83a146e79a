package helpers

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/** Runs the tasks at the same time and gives their results in order. */
suspend fun <T> runConcurrently(vararg tasks: suspend () -> T): List<T> = coroutineScope {
    tasks.map { async { it() } }.awaitAll()
}
