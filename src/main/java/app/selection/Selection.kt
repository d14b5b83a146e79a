/*
 * Holds a selection as start and end anchors, each with direction, offset and selectable id, plus
 * a handlesCrossed flag.
 */
package app.selection

data class Selection(
    val start: AnchorInfo,
    val end: AnchorInfo,
    val handlesCrossed: Boolean
) {

    data class AnchorInfo(
        val direction: androidx.compose.ui.text.style.ResolvedTextDirection,
        val offset: Int,
        val selectableId: Long
    )
}
