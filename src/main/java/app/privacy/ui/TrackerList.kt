/*
 * Builds one category section: a CategoryRow on top and, below it, an animated list of the
 * category's trackers that opens and closes with the row's arrow. The expanded flag is remembered
 * inside TrackerList and flipped by the arrow callback. The category and tracker switch states are
 * State objects owned by the caller, and changes are only reported back through the toggle
 * callbacks. TrackerItems draws each tracker with an info button and a switch.
 */
package app.privacy.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.holder3.Category
import privacy.settings.ui.TrackerListItem
import java.util.ArrayList
import java.util.LinkedHashMap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

@Composable
fun TrackerList(
    category: Category,
    trackers: List<TrackerListItem>,
    categorySwitchPositions: Map<String, State<Boolean>>,
    isActive: State<Boolean>,
    categoryTextStyle: TextStyle,
    hintTextStyle: TextStyle,
    trackerCountStyle: TextStyle,
    colors: SwitchColors,
    arrowColor: Color,
    trackerColor: Color,
    onTrackerToggled: (TrackerListItem, Boolean) -> Unit,
    onCategoryToggled: (Category, Boolean) -> Unit,
    onInfoButtonClicked: (TrackerListItem) -> Unit,
    modifier: Modifier,
    technicalTitle: String?,
    technicalDescription: String?,
    analyticsTitle: String?,
    analyticsDescription: String?,
    profilingTitle: String?,
    profilingDescription: String?,
) {
    // The expanded flag starts collapsed, lives only in this composition, and is lost when
    // TrackerList leaves the composition.
    val isExpanded = remember { mutableStateOf(false) }
    // The technical category has neither an expandable tracker list nor a switch that can be used
    val showArrow = category != Category.TECHNICAL
    val isSwitchEnabled = category != Category.TECHNICAL
    // Reading isActive.value and isExpanded.value here means a change to either State recomposes
    // this section.
    Column(modifier) {
        CategoryRow(
            category,
            isActive.value,
            Modifier,
            showArrow,
            isExpanded.value,
            isSwitchEnabled,
            categoryTextStyle,
            hintTextStyle,
            colors,
            arrowColor,
            { isExpanded.value = !isExpanded.value },
            onCategoryToggled,
            technicalTitle,
            technicalDescription,
            analyticsTitle,
            analyticsDescription,
            profilingTitle,
            profilingDescription,
        )
        // For the technical category the arrow is hidden, and only the arrow flips isExpanded.
        // That category's tracker list therefore stays false and is never shown.
        AnimatedVisibility(isExpanded.value) {
            // Arguments are passed by position. Modifier fills the modifier slot, which sits
            // before the two callbacks, so reordering TrackerItems' parameters would silently
            // shift these.
            TrackerItems(
                trackers,
                categorySwitchPositions,
                trackerCountStyle,
                colors,
                trackerColor,
                Modifier,
                onTrackerToggled,
                onInfoButtonClicked,
            )
        }
    }
}

@Composable
/** The rows of a category's trackers, each with an info button and its switch (TrackerList.2.kt, merged: TrackerList calls it TrackerItems). */
fun TrackerItems(
    items: List<TrackerListItem>,
    sectionsByKey: Map<String, State<Boolean>>,
    textStyle: TextStyle,
    colorScheme: SwitchColors,
    contentColor: Color,

    modifier: Modifier = Modifier,
    onTrackerToggled: (TrackerListItem, Boolean) -> Unit,
    onInfoButtonClicked: (TrackerListItem) -> Unit
) {
    // Rows follow the order of items, one per tracker. An empty list gives an empty column.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        for (trackerInfo in items) {
            Row(modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceEvenly) {
                Text(
                    text = trackerInfo.name,
                    style = textStyle
                )
                // The info button passes the whole tracker item, so the caller gets more than the
                // name shown in the row.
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
                // The weighted spacer takes all leftover width and pushes the switch to the row's
                // end. This leaves SpaceEvenly no free space to distribute.
                Spacer(modifier = Modifier.weight(1f))
                // A tracker's switch state is looked up by its name, so trackers that share a name
                // share one state. A name with no entry shows as off. As with the category switch,
                // it only moves when the caller updates that State after onTrackerToggled.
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
