/*
 * One callback class in which kind picks the behaviour. Kind 0 cancels the held CancellationSignal
 * only when it receives a non-null Throwable. Every other kind calls w1 on the received state,
 * then calls d_2.T with a radius and an x value worked out from the indicator's current value.
 */
package compose.scroll

import A.z_2
import state.compose.h0_2
import android.os.CancellationSignal
import t0.f_2
import w0.b_2
import w0.d_2

internal class ScrollIndicatorCallback(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null value means there was no failure, so the signal is left untouched.
                if ((value as Throwable?) != null) {
                    (target as CancellationSignal).cancel()
                }
            }

            else -> {
                val state = value as b_2
                state.w1()
                val indicator = target as h0_2
                val radius = state.K0((indicator.getValue() as z_2).a)
                // Half the radius is subtracted, so f_2.b giving 100 and a radius of 8 yield 96;
                // both points passed to T use this value as their second argument.
                val centerX = f_2.b(state.v()) - radius / 2.0f
                d_2.T(
                    state,
                    (indicator.getValue() as z_2).b,
                    jb.b_2.a(0.0f, centerX),
                    jb.b_2.a(f_2.d(state.v()), centerX),
                    radius,
                    0.0f,
                    496,
                )
            }
        }
    }
}
