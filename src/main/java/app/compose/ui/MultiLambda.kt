/*
 * A single-argument function with four behaviours chosen by kind, each casting target and arg to
 * its own types. They are a traversal visitor that records a hit in a BooleanRef, a focus handler,
 * a string semantics setter, and a (Long) callback adapter. Wrong types fail with
 * ClassCastException when invoked.
 */
package app.compose.ui

import L0.O0_2
import state.compose.S0_2
import kotlin.jvm.internal.Ref

/**
 * Single-argument function whose behavior is selected by [kind]; [target] holds the captured value.
 */
class MultiLambda(val target: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Kind 3 reaches the else branch, as does any kind other than 0, 1 or 2.
     */
    constructor(callback: (Long) -> Any?) : this(callback, 3)

    override fun invoke(arg: Any?): Any? = when (kind) {
        // Stops the traversal at the first scrollable container node
        0 -> {
            val node = arg as O0_2
            val stop = target as Ref.BooleanRef
            // Once stop is true it stays true, and the visitor returns false from then on.
            val found = if (!stop.element) {
                (node as C.Z_2).F
            } else {
                true
            }
            stop.element = found
            !found
        }

        1 -> {
            val focusState = arg as s0.F_2
            val hasFocus = focusState.hasFocus
            val state = target as Q.p0_2
            val focused = state.i
            // state.i() runs only when the stored value goes from true to false.
            if (!hasFocus && (focused as S0_2).value as Boolean) {
                state.i()
            }
            (focused as S0_2).value = focusState.hasFocus
            Unit
        }

        2 -> {
            val semantics = arg as T0.C_2
            val value = target as String
            semantics.a(T0.v_2.d_4, value)
            Unit
        }

        else -> {
            // Any Number is accepted; a Double is truncated by toLong.
            val time = (arg as Number).toLong()
            val callback = target as (Long) -> Any?
            callback(time)
        }
    }
}
