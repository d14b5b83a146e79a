/*
 * Builds the help screen. HelpScreen puts HelpScreenContent in a Surface; that function makes the
 * three click callbacks and hands them to HelpButtons, which lays them out through
 * HelpScreenButtonsContent. Rate opens the store page at once, while contact and privacy launch
 * coroutines in the composition's scope that run HelpScreenKoinModule6 and HelpScreenKoinModule5.
 * HelpItemRow draws one clickable icon with its label.
 */
package app.help.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.links.LinkOpener
import app.support.SupportService
import kotlinx.coroutines.launch
import legal.LegalModule

@Composable
fun HelpScreen(
    legal: LegalModule,
    customerSupport: SupportService,
    extraInfo: List<String>,
    modifier: Modifier = Modifier,
) {
    Surface(modifier = modifier) {
        HelpScreenContent(customerSupport, extraInfo, legal)
    }
}

/**
 * The help screen's three buttons (its decompiled frame is ScreenContentLambda): rate the app in
 * the store, send a support request with [extraInfo], open the privacy notice. Each action is
 * remembered on the values it uses.
 */
@Composable
internal fun HelpScreenContent(customerSupport: SupportService, extraInfo: List<String>, legal: LegalModule) {
    // Jobs launched in this scope are cancelled when HelpScreenContent leaves the composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Read during composition because stringResource is composable and cannot be called inside the
    // click lambdas.
    val subject = stringResource(2132017484)
    // Each callback is rebuilt only when one of its remember keys changes; otherwise the same
    // lambda instance is kept across recompositions. No extraContent is passed, so the default
    // empty slot is used.
    HelpButtons(
        onRateApp = remember(context) {
            { LinkOpener.open(context, "https://play.google.com/store/apps/details?id=" + context.packageName) }
        },
        onContactUs = remember(scope, customerSupport, context, extraInfo, subject) {
            { scope.launch { HelpScreenKoinModule6(customerSupport, context, extraInfo, subject).invoke(this) }; Unit }
        },
        onPrivacyPolicy = remember(scope, context, legal) {
            { scope.launch { HelpScreenKoinModule5(context, legal).invoke(this) }; Unit }
        },
    )
}

@Composable
fun HelpButtons(
    onRateApp: () -> Unit,
    onContactUs: () -> Unit,
    onPrivacyPolicy: () -> Unit,
    modifier: Modifier = Modifier,
    extraContent: @Composable ColumnScope.() -> Unit = {},
) {
    Surface(modifier = modifier) {
        HelpScreenButtonsContent(onRateApp, onContactUs, onPrivacyPolicy, extraContent)
    }
}

@Composable
fun HelpItemRow(
    icon: Painter,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // clickable sits on the whole column, so a tap on either the icon or the label fires onClick.
    Column(
        modifier = modifier.clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is drawn at a fixed 48 dp whatever the painter's own size.
        Icon(painter = icon, contentDescription = null, modifier = Modifier.size(48.dp))
        Text(text = label, style = MaterialTheme.typography.button)
    }
}
