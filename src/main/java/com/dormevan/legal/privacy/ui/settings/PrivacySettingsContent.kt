/*
 * Builds the privacy settings screen from state the caller owns and sends every user action back
 * through callbacks, so the code keeps no state of its own besides the scroll position. Data flows
 * one way. The tracker list is split by category into one section each. The shared style object
 * supplies every colour, text style and spacing. When a switch or button is used, the matching
 * callback fires. The switches only change after the caller updates the State values passed in.
 */
package com.dormevan.legal.privacy.ui.settings

import app.holder3.Category
import app.privacy.ui.PrivacyPolicyFooter
import app.privacy.ui.TrackerList
import app.privacy.ui.consentButtons
import app.ui.theme.PrivacyButton
import privacy.settings.ui.TrackerListItem
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * Privacy settings content component: a scrollable column with the privacy-policy text (its link
 * runs [onPolicyLinkClicked]), one section per tracking category (its switch and, except for
 * technical trackers, the expandable list of its trackers with their own switches), the
 * accept-all / decline-all row and the save button; a loading overlay while [isLoading].
 * The switches only report toggles: the caller updates the states they show.
 * The tracker details dialog (PrivacyDialog) stays out: the trackers carry no retention or
 * third-party policy data yet, so the info buttons do nothing.
 */
@Suppress("LongMethod")
@Composable
public fun TrackerSettingsContent(
    trackers: List<TrackerListItem>,
    trackerStates: Map<String, State<Boolean>>,
    isTechnicalEnabled: State<Boolean>,
    isAnalyticsEnabled: State<Boolean>,
    isProfilingEnabled: State<Boolean>,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    showBranding: Boolean = false,
    isAcceptAllVisible: Boolean = false,
    isDeclineAllVisible: Boolean = false,
    isSaveVisible: Boolean = true,
    title: String?,
    description: String?,
    acceptAllText: String?,
    declineAllText: String?,
    saveText: String?,
    footerText: String?,
    onAcceptAll: () -> Unit,
    onDeclineAll: () -> Unit,
    onSavePreferences: () -> Unit,
    onPolicyLinkClicked: (String) -> Unit,
    onCategoryToggled: (Category, Boolean) -> Unit,
    onTrackerToggled: (String, Boolean) -> Unit,
    style: PrivacySettingsStyle = PrivacySettingsStyle()
) {
    // The outer Box stacks the loading overlay on top of the scrolling column; the overlay uses
    // matchParentSize, so it covers the area this Box takes from modifier and the column.
    Box(modifier = modifier) {
        // The padding is applied after verticalScroll, so it pads the scrolled content rather than
        // the viewport. It scrolls away together with the sections.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(style.scrollablePadding)
        ) {
            PrivacyPolicyFooter(
                modifier = Modifier.padding(20.dp),
                onPrivacyPolicyLinkClicked = { onPolicyLinkClicked("") },
                textStyle = style.privacyCopyTextStyle,
                linkTextStyle = style.linkTextStyle
            )
            // This is resolved once, outside the loop, so every category and tracker switch shares
            // the same colours; SwitchDefaults is used only when the style gives none.
            val consentSwitchColors = style.switchColors ?: SwitchDefaults.colors()
            // One section is drawn for each Category entry, in declaration order. A category with
            // no trackers still gets its section, with an empty list. The section modifier puts
            // padding before and after the background: the outer padding acts as a margin, and the
            // inner one keeps content off the shape's edge. Tracker toggles are sent up by
            // tracker.name, not by the item object.
            Category.entries.forEach { category ->
                TrackerList(
                    category,
                    trackers.filter { it.category == category },
                    trackerStates,
                    when (category) {
                        // The when covers every entry with no else branch, so adding a Category
                        // entry does not compile until it is mapped to a State here.
                        Category.TECHNICAL -> isTechnicalEnabled
                        Category.ANALYTICS -> isAnalyticsEnabled
                        Category.PROFILING -> isProfilingEnabled
                    },
                    style.categoryNameTextStyle,
                    style.categoryDescriptionTextStyle,
                    style.trackerNameTextStyle,
                    consentSwitchColors,
                    style.categorySectionExpandIconTint,
                    style.trackerInfoIconTint,
                    { tracker, enabled -> onTrackerToggled(tracker.name, enabled) },
                    onCategoryToggled,
                    {},
                    Modifier
                        .padding(horizontal = style.categorySectionHorizontalPadding)
                        .background(style.categorySectionBackgroundColor, style.categorySectionBackgroundShape)
                        .padding(style.categorySectionContentPadding),
                    null, null, null, null, null, null,
                )
            }
            // The accept-all and decline-all visibility flags go straight through. The style
            // decides button order and how the row scales.
            consentButtons(
                Modifier
                    .padding(horizontal = style.buttonRowHorizontalPadding, vertical = 20.dp)
                    .fillMaxWidth(),
                isAcceptAllVisible,
                isDeclineAllVisible,
                style.acceptAllButtonTextStyle,
                style.declineAllButtonTextStyle,
                style.acceptAllButtonStyle,
                style.declineAllButtonStyle,
                style.swapAcceptAndDeclineButtons,
                style.buttonRowScalingMode,
                onAcceptAll,
                onDeclineAll
            )
            // The save button reuses the accept-all button and text styles and the row padding. It
            // falls back to a string resource when saveText is null.
            if (isSaveVisible) {
                PrivacyButton(
                    saveText ?: stringResource(2132018144),
                    style.acceptAllButtonStyle,
                    style.acceptAllButtonTextStyle,
                    Modifier.padding(horizontal = style.buttonRowHorizontalPadding).fillMaxWidth(),
                    onSavePreferences
                )
            }
        }
        // The overlay is drawn after the column, so it paints over it. The indicator has no
        // progress value, so it spins until isLoading turns false.
        if (isLoading) {
            Box(Modifier.matchParentSize().background(style.loadingOverlayColor)) {
                CircularProgressIndicator(Modifier.align(Alignment.Center), color = style.loadingIndicatorColor)
            }
        }
    }
}
