package i3

import Ae.i_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.MutableLiveData
import app.dispatch3.a_2

/**
 * Hands [block] over to [executor] together with [tracer] and [label] and returns an operation
 * whose live data and future report the task's state.
 *
 * @param tracer The used tracer.
 * @param label The label (name) of the task.
 * @param executor The used executor.
 * @param block The task that should be executed.
 */
fun launchTracedFuture(
    tracer: i_2,
    label: String,
    executor: a_2,
    block: () -> Any?
): v_2 {
    val liveData = MutableLiveData(u_2.b)
    // getFuture calls the resolver synchronously, so w_2 receives its completer before this
    // function returns.
    val future = CallbackToFutureAdapter.getFuture(w_2(executor, tracer, label, block, liveData))
    return v_2(liveData, future)
}
