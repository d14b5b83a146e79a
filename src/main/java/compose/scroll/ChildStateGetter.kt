/*
 * Function object that returns the result of calling b() on the snapshot's c.
 */
package compose.scroll

import S0.o_2

internal object ChildStateGetter : Function1<o_2, Any?> {
    override fun invoke(snapshot: o_2): Any? = snapshot.c.b()
}
