/*
 * Puts caller-supplied help content in a vertically scrolling column; rememberScrollState keeps
 * the scroll position across recompositions.
 */
package app.help.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun HelpScreenInnerContent(
    extraContent: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        extraContent()
    }
}
