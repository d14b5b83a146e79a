/*
 * Draws a privacy-settings action as a Material 3 outlined button whose shape, colors, border and
 * content padding come from the given ButtonStyle, with the label drawn in the given text style.
 */
package app.ui.theme

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import ui.privacy.ButtonStyle

/** A privacy-settings button drawn with [style] (written from its callers, consentButtons and PrivacyDialog). */
@Composable
fun PrivacyButton(text: String, style: ButtonStyle, textStyle: TextStyle, modifier: Modifier, onClick: () -> Unit) {
    // Only the container and content colors are taken from the style; any other button colors,
    // such as the disabled ones, keep their outlined-button defaults.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = style.shape,
        colors = ButtonDefaults.outlinedButtonColors(containerColor = style.containerColor, contentColor = style.contentColor),
        border = style.borderStroke,
        contentPadding = style.residualContentPadding,
    ) { Text(text, style = textStyle) }
}
