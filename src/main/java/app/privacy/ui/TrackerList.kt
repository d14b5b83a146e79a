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

/**
 * Shows a category row with a collapsible list of its trackers beneath it; the list starts
 * collapsed.
 */
@Composable
fun TrackerList(
    category: Category,
    trackers: ArrayList<TrackerListItem>,
    categorySwitchPositions: LinkedHashMap<Category, Boolean>,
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
    // Remembered without a key, so the expansion survives recomposition but resets when this list
    // leaves composition.
    val isExpanded = remember { mutableStateOf(false) }
    // The technical category has neither an expandable tracker list nor a switch that can be used
    val showArrow = category != Category.TECHNICAL
    val isSwitchEnabled = category != Category.TECHNICAL
    Column(modifier) {
        // The switch mirrors isActive and only forwards toggles to onCategoryToggled, so the
        // caller must update isActive. The arrow callback flips the local expansion.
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
        // Tracker items are composed only while expanded and animate in and out as the arrow
        // toggles the state.
        AnimatedVisibility(isExpanded.value) {
            TrackerItems(
                trackers,
                categorySwitchPositions,
                trackerCountStyle,
                colors,
                trackerColor,
                null,
                onTrackerToggled,
                onInfoButtonClicked,
            )
        }
    }
}
