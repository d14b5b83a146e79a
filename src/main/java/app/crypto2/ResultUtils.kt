/*
 * Helpers that wrap code in the project's Result type, which takes the error type first and the
 * value type second.
 */
package app.crypto2

import kotlin.coroutines.cancellation.CancellationException

internal inline fun <V> runCatchingResult(block: () -> V): Result<Throwable, V> {
    return try {
        Result.Success(block())
    } catch (throwable: Throwable) {
        Result.Failure(throwable)
    }
}

internal inline fun <E, V> Collection<Result<E, V>>.combineResults(): Result<E, Unit> {
    // The non-local return stops at the first Failure. An empty or all-Success collection yields
    // Success(Unit), while [Success, Failure(x), Failure(y)] gives Failure(x).
    return this.fold(Result.Success(Unit)) { _, result ->
        when (result) {
            is Result.Failure -> {
                return Result.Failure(result.error)
            }

            is Result.Success -> {
                Result.Success(Unit)
            }
        }
    }
}

internal fun <E, V> Result<E, V>.getOrNull(): V? {
    return when (this) {
        is Result.Success -> value
        else -> null
    }
}

internal suspend fun <V> runSuspendCatching(block: suspend () -> V): Result<Throwable, V> {
    return try {
        Result.Success(block())
    } catch (cancellation: CancellationException) {
        // Rethrown so that coroutine cancellation still propagates; runCatchingResult has no such
        // case and wraps it as a Failure.
        throw cancellation
    } catch (throwable: Throwable) {
        Result.Failure(throwable)
    }
}
