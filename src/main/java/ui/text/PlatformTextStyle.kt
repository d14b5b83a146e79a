/*
 * Pairs optional platform span and paragraph styles; the paragraph style defaults to
 * PlatformParagraphStyle(0) rather than null.
 */
package ui.text

data class PlatformTextStyle(
    val spanStyle: PlatformSpanStyle? = null,
    val paragraphStyle: PlatformParagraphStyle? = PlatformParagraphStyle(0)
) {
    override fun toString(): String =
        "PlatformTextStyle(spanStyle=$spanStyle, paragraphSyle=$paragraphStyle)"
}
