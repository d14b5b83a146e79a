/*
 * Checks whether the user must accept updated legal documents and shows the consent screen only if
 * so. On first composition it asks the legal module which documents need acceptance. If none do,
 * it navigates on at once; otherwise it stores a Loaded state. Link clicks open the current
 * document URLs, and accepting records consent before moving on.
 */
package app.legal2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.links.LinkOpener
import kotlinx.coroutines.launch
import legal.LegalModule

@Composable
fun LegalUpdatesScreen(
    modifier: Modifier = Modifier,
    legal: LegalModule,
    navigateNext: () -> Unit,
) {
    val legalState = remember {
        mutableStateOf<LegalState>(LegalState.Loading)
    }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Keyed on Unit, this runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        val consent = resolveLegalState(legal)
        // Null means nothing needs acceptance, so the screen is skipped and its state stays
        // Loading.
        if (consent == null) {
            navigateNext()
        } else {
            legalState.value = LegalState.Loaded(consent)
        }
    }
    val state = legalState.value
    // The remember keys rebuild this callback only when the scope, context or module changes.
    val onTosClicked: () -> Unit = remember(scope, context, legal) {
        {
            scope.launch {
                LinkOpener.open(context, legal.termsOfService().url)
            }
        }
    }

    val onPpClicked: () -> Unit = remember(scope, context, legal) {
        {
            scope.launch {
                LinkOpener.open(context, legal.privacyPolicy().url)
            }
        }
    }

    val onAcceptClicked: () -> Unit = remember(scope, navigateNext, legal) {
        {
            // Waits for accept() to return, so navigation only happens after acceptance finishes.
            scope.launch {
                legal.accept()
                navigateNext()
            }
        }
    }
    LegalUpdateScreenContent(
        state,
        onTosClicked,
        onPpClicked,
        onAcceptClicked
    )
}


/**
 * For example, if only the privacy notice needs acceptance, this returns PrivacyPolicy(pp). If
 * both need it, it returns Both with isInitialAcceptance false, and if neither does, it returns
 * null.
 */
suspend fun resolveLegalState(legal: LegalModule): LegalUpdateConsent? {
    val tos = legal.termsOfService()
    val pp = legal.privacyPolicy()
    val needsPpAcceptance = legal.needsPrivacyAcceptance()
    val needsTosAcceptance = legal.needsTermsAcceptance()
    return when {
        // The combined case must be checked first, or a single-document branch would match it.
        needsPpAcceptance && needsTosAcceptance -> LegalUpdateConsent.Both(
            isInitialAcceptance = false, privacyPolicy = pp, termsOfService = tos
        )

        needsPpAcceptance -> LegalUpdateConsent.PrivacyPolicy(privacyPolicy = pp)
        needsTosAcceptance -> LegalUpdateConsent.TermsOfService(termsOfService = tos)
        else -> null
    }
}
