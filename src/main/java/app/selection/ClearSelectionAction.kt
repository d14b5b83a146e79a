/*
 * Calls the holder's onRelease, then passes state to B.q_2.a.
 */
package app.selection

class ClearSelectionAction(
    private val state: B.p_2,
    private val holder: SelectionManager
) : () -> Unit {
    override fun invoke() {
        holder.onRelease()
        B.q_2.a(state)
    }
}
