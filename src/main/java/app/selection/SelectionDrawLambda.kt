/*
 * Has two behaviours chosen by kind, and target and callback change type with it. Kind 0 applies a
 * new Selection to the SelectionManager and then passes it to the callback. Any other kind draws a
 * handle into a draw scope: first a stroked circle in the colour state, then a filled circle only
 * while the radius state is positive. Passing mismatched arguments for a kind fails at the casts.
 */
package app.selection

class SelectionDrawLambda(
    private val kind: Int,
    private val target: Any,
    private val callback: Any
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val selection = value as Selection
                val gestureController = target as SelectionManager
                gestureController.updateSelection(selection)
                val onSelectionChange = callback as (Selection) -> Unit
                onSelectionChange(selection)
            }
            else -> {
                val drawScope = value as w0.d_2
                val handleSize = drawScope.K0(X.a1_2.c)
                val handleColor = target as a0.e1_2<*>
                val color = (handleColor.value as u0.x_2).a
                // The centre offset is half of Z.p_2.c in pixels, and both circles are shifted
                // back by halfSize.
                val offset = drawScope.K0(Z.p_2.c / 2.0f)
                val halfSize = handleSize / 2.0f
                // Outlined circle, stroke as wide as the handle
                w0.d_2.x1(
                    drawScope,
                    color,
                    offset - halfSize,
                    0L,
                    w0.h_2(handleSize, 0.0f, 0, 0, 30),
                    108
                )
                val handleRadius = callback as a0.e1_2<*>
                // A radius of exactly 0 or less draws only the stroked circle.
                if ((handleRadius.value as o1.f_2).a.compareTo(0.0f) > 0) {
                    // Filled circle, only while the radius is positive
                    w0.d_2.x1(
                        drawScope,
                        (handleColor.value as u0.x_2).a,
                        drawScope.K0((handleRadius.value as o1.f_2).a) - halfSize,
                        0L,
                        w0.g_2.a,
                        108
                    )
                }
            }
        }
    }
}
