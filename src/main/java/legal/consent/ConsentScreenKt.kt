/*
 * Renders a consent panel across the bottom 65% of an enclosing Box. From top to bottom it holds a
 * scrollable area with the caller's header, then an accept button, then a bottom spacer. The link
 * text's position and the button label both depend on one flag, which is true only for a Both
 * consent marked as the initial acceptance. For updates, the links sit in the scrollable area
 * above the button; for the initial acceptance, they sit below it. Taps on the links and the
 * button go straight to the caller's callbacks.
 */
package legal.consent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.legal2.ConsentUiState
import app.legal2.LegalUpdateConsent
import com.brivirel.productive.R

@Suppress("ktlint:standard:function-naming")
@Composable
fun BoxScope.ConsentScreen(
    modifier: Modifier = Modifier,
    state: ConsentUiState,
    header: @Composable (LegalUpdateConsent) -> Unit,
    onTosClicked: () -> Unit,
    onPpClicked: () -> Unit,
    onAcceptClicked: () -> Unit,
) {
    val legalUpdate = state.legalUpdate
    // The smart cast to Both is what makes isInitialAcceptance readable here. TermsOfService and
    // PrivacyPolicy updates always count as non-initial.
    val isInitialAcceptance = legalUpdate is LegalUpdateConsent.Both && legalUpdate.isInitialAcceptance

    // Taking 0.65 of the height at BottomCenter leaves the top 0.35 free, which is the share
    // drawLogo fills at TopCenter, so the two can share one Box without overlapping. The padding
    // comes after align, so it insets the content inside the panel.
    Column(
        modifier = modifier.fillMaxWidth().fillMaxHeight(0.65f).align(Alignment.BottomCenter).padding(24.dp),
    ) {
        // weight(1f) gives this column whatever height is left after the button, the trailing text
        // and the spacer. It scrolls when the header and text are taller than that space, and
        // Arrangement.Bottom pushes short content down against the button.
        Column(
            modifier = Modifier.weight(1.0f).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Bottom,
        ) {
            header(legalUpdate)
            // Links sit above the button for updates and below it for the initial acceptance.
            if (!isInitialAcceptance) {
                LegalUpdateText(
                    modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
                    legalUpdate = legalUpdate,
                    onTosClicked = onTosClicked,
                    onPpClicked = onPpClicked,
                )
            }
        }
        Button(
            onAcceptClicked,
            modifier = Modifier.padding(top = 16.dp, bottom = 16.dp).height(56.dp).fillMaxWidth(),
            shape = MaterialTheme.shapes.medium,
        ) {
            // Despite its name, this holds the whole titleSmall TextStyle with only its weight
            // changed.
            val fontWeight = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold)
            val buttonText =
                if (isInitialAcceptance) {
                    stringResource(R.string.accept_continue)
                } else {
                    stringResource(R.string.accept_agree)
                }

            Text(
                text = buttonText,
                style = fontWeight,
            )
        }
        if (isInitialAcceptance) {
            // This copy of the text has its own scroll state, separate from the upper column's.
            LegalUpdateText(
                modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp).verticalScroll(rememberScrollState()),
                legalUpdate = legalUpdate,
                onTosClicked = onTosClicked,
                onPpClicked = onPpClicked,
            )
        }
        // A Spacer with no size of its own, padded 16dp on every side, takes 32dp of height.
        Spacer(modifier = Modifier.padding(16.dp))
    }
}
