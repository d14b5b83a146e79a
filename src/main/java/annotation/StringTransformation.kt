/*
 * Describes the styling and optional click action given to a tagged text span. The companion
 * provides presets for common single-style cases.
 */
package annotation

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

data class StringTransformation(
    val underline: Boolean = false,
    val lineThrough: Boolean = false,
    val bold: Boolean = false,
    val semiBold: Boolean = false,
    val italic: Boolean = false,
    val color: Color? = null,
    val fontSize: TextUnit = TextUnit.Unspecified,
    val onClick: (() -> Unit)? = null,
) {
    /**
     * Each preset enables one flag and leaves every other field at its default.
     */
    companion object {
        val BOLD = StringTransformation(bold = true)
        val SEMI_BOLD = StringTransformation(semiBold = true)
        val LINE_THROUGH = StringTransformation(lineThrough = true)
    }
}
