/*
 * Function object that returns the snapshot's b field unchanged, typed Any?.
 */
package compose.scroll

import S0.o_2

internal object PayloadBoundsGetter : Function1<o_2, Any?> {
    override fun invoke(snapshot: o_2): Any? = snapshot.b
}
