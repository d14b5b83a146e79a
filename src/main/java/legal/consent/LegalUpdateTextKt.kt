/*
 * Builds the consent message from the LegalUpdateConsent variant and shows it as centered body
 * text through AnnotatedText, with clickable spans keyed "tos" and "pp". The dated messages format
 * the terms-of-service effective date into the string resource. The variant also decides which of
 * the two spans is attached, so each message only links the documents it mentions.
 */
package legal.consent

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import annotation.StringAnnotation
import annotation.StringTransformation
import app.legal2.LegalUpdateConsent
import java.time.format.DateTimeFormatter
import annotation.AnnotatedText
import com.brivirel.productive.R

@Composable
fun LegalUpdateText(
    modifier: Modifier,
    legalUpdate: LegalUpdateConsent,
    onTosClicked: () -> Unit,
    onPpClicked: () -> Unit,
) {
    val message =
        when (legalUpdate) {
            is LegalUpdateConsent.Both ->
                if (legalUpdate.isInitialAcceptance) {
                    stringResource(R.string.tos_and_pp)
                } else {
                    val document = legalUpdate.termsOfService
                    // Even though both documents changed, the date comes from termsOfService.
                    // ofPattern uses the default locale, so the month name follows the device
                    // language.
                    val dateText = document.effectiveDateUTC.format(DateTimeFormatter.ofPattern("MMMM d, yyyy"))
                    stringResource(R.string.updated_both, dateText)
                }
            is LegalUpdateConsent.PrivacyPolicy -> stringResource(R.string.updated_pp)
            is LegalUpdateConsent.TermsOfService -> {
                val document = legalUpdate.termsOfService
                val dateText = document.effectiveDateUTC.format(DateTimeFormatter.ofPattern("MMMM d, yyyy"))
                stringResource(R.string.updated_tos, dateText)
            }
        }
    // Keying remember on the callback keeps the same lambda across recompositions until the caller
    // passes a different callback, so StringTransformation receives a stable onClick.
    val onTosClick = remember(onTosClicked) { { onTosClicked() } }
    val onPpClick = remember(onPpClicked) { { onPpClicked() } }
    // listOfNotNull drops the link that does not apply. TermsOfService gets only "tos",
    // PrivacyPolicy only "pp", and Both gets both.
    AnnotatedText(
        message,
        modifier = modifier,
        textStyle = MaterialTheme.typography.bodyMedium.copy(textAlign = TextAlign.Center),
        items =
            listOfNotNull(
                when (legalUpdate) {
                    is LegalUpdateConsent.TermsOfService, is LegalUpdateConsent.Both ->
                        StringAnnotation(
                            "tos",
                            StringTransformation(onClick = onTosClick),
                        )
                    else -> null
                },
                when (legalUpdate) {
                    is LegalUpdateConsent.PrivacyPolicy, is LegalUpdateConsent.Both ->
                        StringAnnotation(
                            "pp",
                            StringTransformation(onClick = onPpClick),
                        )
                    else -> null
                },
            ),
    )
}
