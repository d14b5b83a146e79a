/*
 * Renders a string as Compose Text, styling the spans tagged by each StringAnnotation and sending
 * taps to the matching annotation's onClick. The styled text is built by applying every item's
 * transformation in list order. The latest layout is stored from onTextLayout so the tap handler
 * can turn a pointer position into a character offset. Tap detection is installed only when at
 * least one item has an onClick.
 */
package annotation

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import strings.toAnnotatedString
import strings.withTransformation

@Composable
fun AnnotatedText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textStyle: TextStyle = LocalTextStyle.current,
    items: List<StringAnnotation>
) {
    // Each withTransformation call receives the result of the previous one, so later items are
    // applied on top of earlier ones.
    var annotatedText = text.toAnnotatedString()
    items.forEach {
        annotatedText = annotatedText.withTransformation(it.tag, it.transformation)
    }

    // Stays null until the first layout, so a press before then does nothing.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    val hasClickListener = items.any { it.transformation.onClick != null }

    val textModifier =
        if (hasClickListener) {
            // The pointerInput block is keyed on Unit and never restarts, so it reads the current
            // items and text from here rather than capturing the first composition's values.
            val pressIndicator = rememberUpdatedState(items to annotatedText)
            modifier.pointerInput(Unit) {
                detectTapGestures(
                    onPress = { position ->
                        // The tapped character's annotations pick the item whose onClick runs.
                        val layout = layoutResult.value ?: return@detectTapGestures
                        val offset = layout.getOffsetForPosition(position)
                        val (currentItems, currentText) = pressIndicator.value
                        currentText.getStringAnnotations(offset, offset)
                            .firstNotNullOfOrNull { annotation -> currentItems.firstOrNull { it.tag == annotation.tag } }
                            ?.transformation?.onClick?.invoke()
                    }
                )
            }
        } else {
            // Without click listeners no pointer handling is added.
            modifier
        }

    Text(
        text = annotatedText,
        modifier = textModifier,
        color = color,
        onTextLayout = { result -> layoutResult.value = result },
        style = textStyle
    )
}
