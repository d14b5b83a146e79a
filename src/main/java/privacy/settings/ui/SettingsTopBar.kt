/*
 * Draws a settings header row with a white back icon, a centred title from string resources and a
 * done text button. The back and done actions come only from the caller's two callbacks. The
 * caller's modifier is applied first, before the row's own padding and width.
 */
package privacy.settings.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brivirel.productive.R

@Composable
public fun SettingsTopBar(
    modifier: Modifier,
    onBackClicked: () -> Unit,
    onDoneClicked: () -> Unit
) {
    // Children are centred vertically so the icon, title and button line up on one axis.
    Row(
        modifier = modifier
            .padding(8.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBackClicked) {
            Icon(
                painter = painterResource(id = R.drawable.ic_back_02),
                contentDescription = "Back",
                tint = Color.White
            )
        }
        // weight(1f) gives the title all width left over by the two buttons, and TextAlign.Center
        // centres the text inside that space.
        Text(
            text = stringResource(R.string.settings),
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(horizontal = 6.dp)
                .weight(1f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
        // The 15 dp start padding keeps the done button apart from the title's text area.
        TextButton(
            onClick = onDoneClicked,
            modifier = Modifier.padding(start = 15.dp)
        ) {
            Text(text = stringResource(R.string.cd_settings_done))
        }
    }
}
