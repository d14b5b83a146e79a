package app.privacy.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import privacy.settings.ui.TrackerListItem
import java.util.ArrayList
import java.util.LinkedHashMap

@Composable
fun TrackerList(
    items: ArrayList<TrackerListItem>,
    sectionsByKey: LinkedHashMap<String, MutableState<Boolean>>,
    textStyle: TextStyle,
    colorScheme: SwitchColors,
    contentColor: Color,

    modifier: Modifier = Modifier,
    onTrackerToggled: (TrackerListItem, Boolean) -> Unit,
    onInfoButtonClicked: (TrackerListItem) -> Unit
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // Rows follow the order of items, not of sectionsByKey. A plain Column composes every row
        // at once, with no lazy loading.
        for (trackerInfo in items) {
            Row(modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceEvenly) {
                Text(
                    text = trackerInfo.name,
                    style = textStyle
                )
                IconButton(onClick = { onInfoButtonClicked(trackerInfo) }) {
                    Box(contentAlignment = Alignment.Center) {
                        Icon(
                            imageVector = Icons.Outlined.Info,
                            contentDescription = "",
                            modifier = Modifier.size(20.dp),
                            tint = contentColor
                        )
                    }
                }
                // The weighted spacer takes all leftover width and pushes the switch to the end.
                // This leaves SpaceEvenly no free space to spread.
                Spacer(modifier = Modifier.weight(1f))
                Switch(
                    checked = sectionsByKey[trackerInfo.name]?.value ?: false,
                    onCheckedChange = {
                        onTrackerToggled(trackerInfo, it)
                    },
                    colors = colorScheme
                )
            }
        }
    }
}
