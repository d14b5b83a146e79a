/*
 * Renders the legal consent screen from a LegalState. When the state is loaded, a full-width box
 * shows the logo and the shared consent screen, wired to the three click callbacks. While the
 * state is loading, nothing is drawn.
 */
package app.legal2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.brivirel.productive.R
import java.time.LocalDateTime
import legal.PrivacyNotice
import legal.TermsOfService
import legal.consent.ConsentScreen
import legal.consent.drawLogo

// Sample consent built from placeholder documents; not referenced anywhere.
private val sampleConsent: LegalUpdateConsent = run {
    // This time becomes the sample terms' effective date and is read once, when this top-level
    // value is first initialized.
    val now = LocalDateTime.now()
    val tos = TermsOfService(
        version = "1.0.0",
        url = "https://www.example.com/tos",
        effectiveDateUTC = now,
        updateMessage = "Terms of Service update",
    )
    val pp = PrivacyNotice(
        version = "1.0.0",
        url = "https://www.example.com/pp",
    )
    LegalUpdateConsent.Both(
        isInitialAcceptance = true,
        privacyPolicy = pp,
        termsOfService = tos,
    )
}

@Composable
internal fun LegalUpdateScreenContent(
    state: LegalState,
    onTosClicked: () -> Unit,
    onPpClicked: () -> Unit,
    onAcceptClicked: () -> Unit,
) {

    // The Loading branch is empty, so the screen stays blank until a Loaded state arrives.
    when (state) {
        is LegalState.Loaded -> {
            // Box stacks its children in order, so the consent screen sits over the logo, and both
            // are anchored top-start.
            Box(
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f),
                contentAlignment = Alignment.TopStart
            ) {
                drawLogo(R.drawable.logo)
                // The empty header lambda leaves the consent screen's header slot blank.
                ConsentScreen(
                    Modifier,
                    state,
                    header = {},
                    onTosClicked = onTosClicked,
                    onPpClicked = onPpClicked,
                    onAcceptClicked = onAcceptClicked
                )
            }
        }

        is LegalState.Loading -> {
        }
    }
}
