/*
 * Bridges a suspending block to a ListenableFuture: the future's completer goes to a coroutine
 * launched in a new scope over the given context, and that coroutine completes it with the block's
 * outcome.
 */
package i3

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

fun launchFuture(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Any?,
): ListenableFuture<Any?> {
    val start = CoroutineStart.DEFAULT
    return CallbackToFutureAdapter.getFuture { completer ->
        CoroutineScope(context).launch(start = start) {
            launchFutureCoroutine(block, completer)
        }
    }
}
