/*
 * Builds the screen's top bar: a white raised surface holding one row with an optional back
 * button, a centred bold title that takes the remaining width, and a close button that is always
 * shown. The buttons only forward clicks to the callbacks, and the title's font size is picked
 * from its length. IconAction is a RowScope extension so each button can centre itself vertically
 * in that row.
 */
package app.brimedex.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
internal fun TopBar(
    modifier: Modifier = Modifier,
    state: TopBarState,
    onBackClicked: () -> Unit,
    onCloseClicked: () -> Unit,
) {
    Surface(
        modifier = modifier,
        color = Color.White,
        shadowElevation = 4.dp,
    ) {
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            // Without the back button, the weighted title fills everything before the close
            // button, so it is centred in that space rather than across the whole bar.
            if (state.showBack) {
                IconAction(
                    icon = Icons.AutoMirrored.Filled.ArrowBack,
                    onClick = onBackClicked,
                )
            }
            Text(
                text = state.title,
                modifier = Modifier
                    .weight(weight = 1f)
                    .align(Alignment.CenterVertically),
                color = Color.Black,
                // longer titles get a smaller font
                fontSize = when (state.title.length) {
                    in 20..Int.MAX_VALUE -> MaterialTheme.typography.bodyLarge.fontSize
                    in 10..19 -> MaterialTheme.typography.headlineSmall.fontSize
                    else -> MaterialTheme.typography.headlineMedium.fontSize
                },
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
            )
            IconAction(
                icon = Icons.Filled.Close,
                onClick = onCloseClicked,
            )
        }
    }
}

@Composable
private fun RowScope.IconAction(
    icon: ImageVector,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = Modifier.align(Alignment.CenterVertically),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.White,
            contentColor = Color.Black,
        ),
        contentPadding = PaddingValues(all = 4.dp),
        content = { Icon(imageVector = icon, contentDescription = null) },
    )
}
