/*
 * Converts tagged strings such as "Tap <link>here</link>" into an AnnotatedString with one string
 * annotation per tag, then styles the annotated ranges from a StringTransformation.
 * withTransformation finds its ranges only through the annotations that toAnnotatedString adds,
 * one tag name per call.
 */
package strings

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import annotation.StringTransformation

/**
 * The backreference makes the closing tag match the opening one, and the lazy body stops at the
 * first such close; an inner tag of another name stays literal text.
 */
private val TAG = Regex("<([a-zA-Z0-9_]+)>(.*?)</\\1>", RegexOption.DOT_MATCHES_ALL)

/**
 * Turns "<tag>text</tag>" parts into plain text carrying a string annotation named after the tag,
 * over the range of that text.
 */
fun String.toAnnotatedString(): AnnotatedString = buildAnnotatedString {
    var last = 0
    for (match in TAG.findAll(this@toAnnotatedString)) {
        append(this@toAnnotatedString.substring(last, match.range.first))
        val (tag, text) = match.destructured
        pushStringAnnotation(tag, text)
        append(text)
        pop()
        // Example: "Hi <b>you</b>!" matches 3..12, so "Hi " is copied, "you" is annotated with tag
        // b, and copying resumes at 13 with "!".
        last = match.range.last + 1
    }
    append(this@toAnnotatedString.substring(last))
}

/** Styles every range annotated with [tag] as [transformation] says. */
fun AnnotatedString.withTransformation(tag: String, transformation: StringTransformation): AnnotatedString {
    val decorations = listOfNotNull(
        TextDecoration.Underline.takeIf { transformation.underline },
        TextDecoration.LineThrough.takeIf { transformation.lineThrough },
    )
    val style = SpanStyle(
        color = transformation.color ?: androidx.compose.ui.graphics.Color.Unspecified,
        fontSize = transformation.fontSize,
        fontWeight = when {
            transformation.bold -> FontWeight.Bold
            transformation.semiBold -> FontWeight.SemiBold
            else -> null
        },
        fontStyle = if (transformation.italic) FontStyle.Italic else null,
        textDecoration = if (decorations.isEmpty()) null else TextDecoration.combine(decorations),
    )
    val source = this
    return buildAnnotatedString {
        append(source)
        // append keeps the source's annotations, so the copy still holds the tag ranges that get
        // the style.
        source.getStringAnnotations(tag, 0, source.length).forEach { addStyle(style, it.start, it.end) }
    }
}
