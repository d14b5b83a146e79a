/*
 * Packs each density.b1 result, o1.h_2.b in the upper 32 bits and o1.h_2.a in the lower, into the
 * new drag position.
 */
package app.selection

class SelectionDragHandler(
    private val density: o1.c_2,
    private val dragPosition: a0.h0_2<o1.l_2>
) : (o1.h_2) -> Unit {
    override fun invoke(offset: o1.h_2) {
        val packedValue = offset.a
        val value = density.b1(o1.h_2.b(packedValue))
        dragPosition.value = o1.l_2(
            (value.toLong() shl 32) or (density.b1(o1.h_2.a(packedValue)).toLong() and 0xffffffffL)
        )
    }
}
