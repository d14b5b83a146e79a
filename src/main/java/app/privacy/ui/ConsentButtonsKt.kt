/*
 * Renders an optional "accept all" button and an optional "decline all" button side by side in one
 * full-width row, with decline placed first when declineFirst is true. Both buttons share a single
 * modifier chosen by the scaling mode. The row takes the intrinsic height of its tallest button,
 * so both buttons end up the same height. A 20dp gap is added only when both buttons are shown.
 */
package app.privacy.ui

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.PrivacyButton
import com.dormevan.legal.privacy.ui.settings.PrivacySettingsStyle
import ui.privacy.ButtonStyle as PrivacyButtonStyle
import androidx.compose.ui.text.TextStyle as TextStyle2

@Composable
fun consentButtons(
    modifier: Modifier,
    showAcceptAll: Boolean,
    showDeclineAll: Boolean,
    acceptTextStyle: TextStyle2,
    declineTextStyle: TextStyle2,
    acceptButtonStyle: PrivacyButtonStyle,
    declineButtonStyle: PrivacyButtonStyle,
    declineFirst: Boolean,
    scalingMode: PrivacySettingsStyle.ScalingMode,
    onAcceptAllClicked: () -> Unit,
    onDeclineAllClicked: () -> Unit,
) {
    // IntrinsicSize.Max caps the row at its tallest child, so fillMaxHeight in buttonModifier
    // stretches both buttons to that height instead of to the parent's maximum height.
    Row(modifier = modifier.fillMaxWidth().height(IntrinsicSize.Max)) {
        // weight comes from RowScope, so this modifier has to be built inside the Row.
        val buttonModifier = when (scalingMode) {
            // Fit sizes each button to its content width but caps it at an equal share of the row;
            // with both buttons shown, neither exceeds half of the space left after the spacer.
            PrivacySettingsStyle.ScalingMode.ScalingModeFit ->
                Modifier.fillMaxHeight().width(IntrinsicSize.Max).weight(1f, fill = false)
            // Fill forces each shown button to an equal share, so a lone button spans the whole
            // row.
            PrivacySettingsStyle.ScalingMode.ScalingModeFill ->
                Modifier.fillMaxHeight().fillMaxWidth().weight(1f)
        }

        // declineFirst swaps the order of the two buttons.
        if (declineFirst) {
            if (showDeclineAll) {
                PrivacyButton(
                    stringResource(2132018142),
                    declineButtonStyle,
                    declineTextStyle,
                    buttonModifier,
                    onDeclineAllClicked
                )
            }
        } else {
            if (showAcceptAll) {
                PrivacyButton(
                    stringResource(2132018138),
                    acceptButtonStyle,
                    acceptTextStyle,
                    buttonModifier,
                    onAcceptAllClicked
                )
            }
        }

        // When only one button is shown, this check keeps a stray gap from appearing beside it.
        if (showAcceptAll && showDeclineAll) {
            Spacer(Modifier.width(20.dp))
        }

        // This second slot mirrors the first, so each button is drawn at most once, in swapped
        // order.
        if (declineFirst) {
            if (showAcceptAll) {
                PrivacyButton(
                    stringResource(2132018138),
                    acceptButtonStyle,
                    acceptTextStyle,
                    buttonModifier,
                    onAcceptAllClicked
                )
            }
        } else {
            if (showDeclineAll) {
                PrivacyButton(
                    stringResource(2132018142),
                    declineButtonStyle,
                    declineTextStyle,
                    buttonModifier,
                    onDeclineAllClicked
                )
            }
        }
    }
}
