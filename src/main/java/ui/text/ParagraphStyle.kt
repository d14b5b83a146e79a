/*
 * Groups paragraph-level text attributes into an immutable value that can be attached as an
 * annotation and combined with another paragraph style.
 */
package ui.text

import motion.TextUnit
import ui.text.style.Hyphens
import ui.text.style.LineBreak
import ui.text.style.LineHeightStyle
import ui.text.style.TextAlign
import ui.text.style.TextDirection
import ui.text.style.TextIndent
import ui.text.style.TextMotion

data class ParagraphStyle(

    val textAlign: TextAlign,

    val textDirection: TextDirection,

    val lineHeight: TextUnit,

    val textIndent: TextIndent?,

    val platformStyle: PlatformParagraphStyle?,

    val lineHeightStyle: LineHeightStyle?,

    val lineBreak: LineBreak,

    val hyphens: Hyphens,

    val textMotion: TextMotion?
) : AnnotatedString.Annotation {
    init {
        // Throws IllegalStateException at construction for a negative lineHeight, so a value of -1
        // fails and 0 passes; Unspecified skips the check.
        check(lineHeight == TextUnit.Unspecified || lineHeight.value >= 0f) {
            "lineHeight can't be negative (${lineHeight.value})"
        }
    }

    /**
     * Returns this unchanged when other is null; otherwise it passes this and every field of other
     * to mergeParagraphStyle, which decides which values win.
     */
    fun merge(other: ParagraphStyle? = null): ParagraphStyle {
        if (other == null) return this

        return mergeParagraphStyle(
            this,
            other.textAlign,
            other.textDirection,
            other.lineHeight,
            other.textIndent,
            other.platformStyle,
            other.lineHeightStyle,
            other.lineBreak,
            other.hyphens,
            other.textMotion
        )
    }

}
