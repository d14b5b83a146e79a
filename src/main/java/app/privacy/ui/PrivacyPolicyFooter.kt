/*
 * Renders footer text built by linkedStringResource, with its link parts styled by linkTextStyle
 * and the rest by textStyle, and forwards taps on a link to onPrivacyPolicyLinkClicked.
 */
package app.privacy.ui

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.ui.text.linkedStringResource

@Composable
fun PrivacyPolicyFooter(
    modifier: Modifier,
    onPrivacyPolicyLinkClicked: () -> Unit,
    textStyle: TextStyle,
    linkTextStyle: TextStyle,
) {
    val text = linkedStringResource(2132018143, linkTextStyle)
    ClickableText(
        text = text,
        modifier = modifier,
        style = textStyle,
        onClick = { offset ->
            // Only a click on the annotated link part opens the privacy policy
            if (text.getStringAnnotations(offset, offset).isNotEmpty()) {
                onPrivacyPolicyLinkClicked()
            }
        },
    )
}
