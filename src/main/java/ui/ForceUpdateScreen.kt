/*
 * Shows the update prompt as one centred column. Whether onDismissClick is null decides both which
 * message is shown and whether the later button appears, so a forced update offers only the update
 * button.
 */
package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.brivirel.productive.R

/**
 * The update prompt: a title, a message, the update button and, unless the update is forced
 * (onDismissClick null), a button that dismisses it.
 */
@Composable
fun ForceUpdateScreen(
    modifier: Modifier?,
    onDismissClick: (() -> Unit)?,
    onUpdateClick: () -> Unit,
) {
    // A null modifier falls back to Modifier, and the column always fills the screen with 24 dp
    // padding on top of what the caller passed.
    Column(
        modifier = (modifier ?: Modifier).fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.force_update_title),
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center,
        )
        // A null onDismissClick selects the forced message; any handler selects the suggested one.
        Text(
            text = stringResource(if (onDismissClick == null) R.string.force_update_message_forced else R.string.force_update_message_suggested),
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
        )
        // The update button is always shown, full width and 24 dp below the message.
        Button(onClick = onUpdateClick, modifier = Modifier.padding(top = 24.dp).fillMaxWidth()) {
            Text(stringResource(R.string.force_update_update))
        }
        // Within this check the parameter is smart-cast, so it can be passed as the non-null
        // onClick.
        if (onDismissClick != null) {
            TextButton(onClick = onDismissClick, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.force_update_later))
            }
        }
    }
}
