/*
 * Computes the position of the handle being dragged. With a selection and a start or end handle,
 * the matching anchor goes to SelectionHelpers.findAnchorOffset together with the drag position's
 * packed value. No selection or no dragging handle gives the unspecified offset, and a Cursor
 * handle throws IllegalStateException.
 */
package app.selection

class SelectionOffsetCalculator(
    private val container: SelectionManager,
    private val dragPosition: a0.h0_2<o1.l_2>
) : () -> t0.c_2 {
    override fun invoke(): t0.c_2 {
        val size = dragPosition.value.a
        val selection = container.getSelection()
        // 9205357640488583168L is the packed unspecified offset (NaN, NaN)
        val offset = if (selection != null) {
            when (container.getDraggingHandle()) {
                null -> 9205357640488583168L
                M.s0_2.SelectionStart -> SelectionHelpers.findAnchorOffset(container, size, selection.start)
                M.s0_2.SelectionEnd -> SelectionHelpers.findAnchorOffset(container, size, selection.end)
                M.s0_2.Cursor -> throw IllegalStateException("SelectionContainer does not support cursor")
            }
        } else {
            9205357640488583168L
        }
        return t0.c_2(offset)
    }
}
