package app.id.coroutine

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Runs the transform for every element concurrently and waits for all of the results.
internal suspend inline fun <T, R> Iterable<T>.mapParallel(
    crossinline transform: suspend (T) -> R,
): List<R> = coroutineScope {
    // If one transform throws, the others are cancelled and the exception propagates.
    map {
        async { transform(it) }
    }.awaitAll()
}
