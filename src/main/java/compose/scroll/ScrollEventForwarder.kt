/*
 * Casts the stored listener to c_2 on every call and passes the snapshot to its b.
 */
package compose.scroll

import S0.o_2
import c0.c_2

internal class ScrollEventForwarder(
    private val listener: Any,
) : Function1<o_2, Unit> {
    override fun invoke(snapshot: o_2) {
        (listener as c_2).b(snapshot)
    }
}
