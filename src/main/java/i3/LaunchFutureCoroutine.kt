/*
 * Completes the future from the block: a result sets it, cancellation cancels it, and any other
 * throwable fails it.
 */
package i3

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.launchFutureCoroutine(
    block: suspend CoroutineScope.() -> Any?,
    completer: CallbackToFutureAdapter.Completer<Any?>
) {
    // CancellationException is caught before Throwable; otherwise a cancellation would fail the
    // future instead of cancelling it.
    try {
        val result = block()
        completer.set(result)
    } catch (e: CancellationException) {
        completer.setCancelled()
    } catch (e: Throwable) {
        completer.setException(e)
    }
}
