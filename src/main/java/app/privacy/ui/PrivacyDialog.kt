/*
 * Shows one tracker's details in a modal dialog: its name, its description, a retention label with
 * the value from getRetentionTime, one tappable line per privacy policy entry, and a close button.
 * Taps go out through the two callbacks, and the dialog keeps no state of its own, so the caller
 * decides whether it stays shown.
 */
package app.privacy.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.R
import ui.privacy.PrivacyButtonStyle
import privacy.settings.ui.TrackerListItem

@Composable
fun PrivacyDialog(
    info: TrackerListItem,
    backgroundColor: Color,
    titleTextStyle: TextStyle,
    bodyTextStyle: TextStyle,

    subtitleTextStyle: TextStyle,
    thirdPartyPPLinkTextStyle: TextStyle,
    closeButtonTextStyle: TextStyle,
    closeButtonStyle: PrivacyButtonStyle,

    modifier: Modifier = Modifier,
    onPrivacyPolicyLinkClicked: (String) -> Unit,
    onCloseClicked: () -> Unit,
) {
    // Back presses and taps outside the dialog also call onCloseClicked, so dismissing the dialog
    // and pressing the close button take the same path.
    Dialog(onDismissRequest = onCloseClicked) {
        // The caller's modifier comes before the background and padding, so its size rules apply
        // to the whole rounded card and the padding sits inside the background colour.
        Column(modifier = modifier
            .background(backgroundColor, RoundedCornerShape(15))
            .padding(start = 25.dp, end = 25.dp, top = 23.dp, bottom = 13.dp),
            verticalArrangement = Arrangement.spacedBy(25.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(info.name, style = titleTextStyle.copy(textAlign = TextAlign.Center))

            Text(info.description, style = bodyTextStyle.copy(textAlign = TextAlign.Center))

            // The nested column keeps the retention label and its value together, without the 25
            // dp gap that the outer column puts between its children.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(id = R.string.pt_tracker_retention),
                    style = subtitleTextStyle.copy(textAlign = TextAlign.Center)
                )
                Text(
                    getRetentionTime(info.retentionDuration), style = bodyTextStyle.copy(textAlign = TextAlign.Center)
                )
            }

            // An empty list becomes null, so no link rows are drawn.
            with(info.privacyPolicyEntries.takeIf { it.isNotEmpty() }) {
                this?.forEach { entry ->
                    ClickableText(
                        text = AnnotatedString(entry.getThirdPartyPrivacyPolicyLink()),
                        style = thirdPartyPPLinkTextStyle.copy(textAlign = TextAlign.Center),
                        onClick = { onPrivacyPolicyLinkClicked(entry.value) })
                }
            }
            PrivacyButton(
                text = "Close",
                style = closeButtonStyle,
                onClick = onCloseClicked,
                modifier = Modifier.fillMaxWidth().width(IntrinsicSize.Min),
                textStyle = closeButtonTextStyle
            )
        }
    }
}
