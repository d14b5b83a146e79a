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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.support.SupportService
import legal.LegalModule

/**
 * The Surface supplies the theme's background and content color behind the help content.
 */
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
 * With the default extraContent, nothing is drawn below the buttons.
 */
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
    // The clickable covers the whole column, so both icon and label respond to taps.
    Column(
        modifier = modifier.clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // No content description: the icon is decorative and accessibility services read the label
        // instead.
        Icon(painter = icon, contentDescription = null, modifier = Modifier.size(48.dp))
        Text(text = label, style = MaterialTheme.typography.button)
    }
}
