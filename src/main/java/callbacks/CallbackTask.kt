/*
 * Runs one of four callbacks picked by kind, casting target to that branch's type. In kind 2,
 * ON_PAUSE and ON_STOP go to the target's registry only when its counters allow, and both can go
 * in one run.
 */
package callbacks

import com.facebook.GraphRequest
import com.google.android.material.textfield.TextInputLayout

import androidx.lifecycle.U_2
import androidx.lifecycle.u_2

class CallbackTask(
    val target: Any,
    val kind: Int,
) : Runnable {

    /**
     * Drops the progress values; the task always runs kind 1.
     */
    constructor(callback: GraphRequest.b_2, current: Long, total: Long) : this(callback, 1)

    override fun run() {
        when (kind) {
            0 -> (target as Flushable).flush()
            1 -> (target as GraphRequest.e_2).a()
            2 -> {
                val processOwner = target as U_2
                val pendingCount = processOwner.b
                val registry = processOwner.f
                if (pendingCount == 0) {
                    processOwner.c = true
                    registry.f(u_2.a_2.ON_PAUSE)
                }
                if (processOwner.a == 0 && processOwner.c) {
                    registry.f(u_2.a_2.ON_STOP)
                    processOwner.d = true
                }
            }
            else -> (target as TextInputLayout).d.requestLayout()
        }
    }
}
