/*
 * Lays out the help screen's button area: a centered row of three equally weighted icon buttons
 * split by thin vertical dividers, then a scrollable area for content supplied by the caller. The
 * three callbacks pass unchanged to the HelpItemRow clicks, and extraContent reaches
 * HelpScreenInnerContent under the body1 text style.
 */
package app.help.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
internal fun HelpScreenButtonsContent(
    onRateApp: () -> Unit,
    onContactUs: () -> Unit,
    onPrivacyPolicy: () -> Unit,
    extraContent: @Composable ColumnScope.() -> Unit,
) {
    // Full width with 16 dp padding; spacedBy puts 16 dp between the button row and the extra
    // content.
    Column(
        modifier = Modifier.fillMaxWidth(1.0f).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // IntrinsicSize.Min gives the row the height of its tallest item, so the dividers'
        // fillMaxHeight stretches to that height and not beyond it.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min).align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Center,
        ) {
            // Weight 1 on each of the three items splits the row width left after the two 1 dp
            // dividers into equal thirds.
            HelpItemRow(icon = painterResource(id = 2131231292),
                label = "Rate App",
                onClick = onRateApp,
                modifier = Modifier.weight(1.0f))
            // A 1 dp wide line as tall as the row.
            Divider(modifier = Modifier.width(1.dp).fillMaxHeight(1.0f))
            HelpItemRow(icon = painterResource(id = 2131231182),
                label = "Contact Us",
                onClick = onContactUs,
                modifier = Modifier.weight(1.0f))
            Divider(modifier = Modifier.width(1.dp).fillMaxHeight(1.0f))
            HelpItemRow(icon = painterResource(id = 2131231288),
                label = "Privacy Policy",
                onClick = onPrivacyPolicy,
                modifier = Modifier.weight(1.0f))
        }
        // Text in extraContent that sets no style of its own picks up body1 from LocalTextStyle.
        CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.body1) {
            HelpScreenInnerContent(extraContent)
        }
    }
}
