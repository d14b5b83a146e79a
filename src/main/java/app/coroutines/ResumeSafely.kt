package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes [continuation] with [value] unless it was already resumed: a second resume (a listener
 * called twice) is ignored instead of throwing on the caller's thread.
 */
fun <T> resumeSafely(continuation: Continuation<T>, value: T) {
    try {
        continuation.resume(value)
    } catch (alreadyResumed: IllegalStateException) {
    }
}
