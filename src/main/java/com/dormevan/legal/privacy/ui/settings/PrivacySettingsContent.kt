package com.dormevan.legal.privacy.ui.settings

import app.privacy.ui.PrivacyDialog
import app.privacy.ui.PrivacyPolicyFooter
import app.ui.theme.PrivacyFooter
import app.ui.theme.ThemeColors
import privacy.settings.ui.PBTracker
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Privacy settings content component.
 *
 * The component renders a scrollable settings layout that includes:
 * - An optional privacy policy header above the categories
 * - The list of tracking categories and trackers
 * - Optional action buttons for accept/decline all
 * - A tracker details dialog when a tracker is selected
 * - Optional footer for the brand
 *
 * Designed for embedding inside settings screens or any host container.
 *
 * @param trackers List of trackers to display
 * @param enabledCategories Enabled state of each category
 * @param isTechnicalEnabled State of technical cookies
 * @param isAnalyticsEnabled State of analytics cookies
 * @param isProfilingEnabled State of profiling cookies
 * @param showBranding Whether to show the branding footer (default: false)
 * @param modifier Modifier for the component
 * @param showActionButtonsHorizontally Whether to show the action button row regardless of the accept/decline visibility (default: true)
 * @param isAcceptAllVisible Whether to show the accept all button (default: false)
 * @param isDeclineAllVisible Whether to show the decline all button (default: false)
 * @param isCompact Whether to show the privacy policy header above the categories
 * @param onAcceptAll Callback when "Accept All" is clicked
 * @param onDeclineAll Callback when "Decline All" is clicked
 * @param onSavePreferences Callback passed to the privacy policy header
 * @param onPolicyLinkClicked Callback when a policy link is clicked in the tracker dialog
 * @param onCategoryToggled Callback when a tracking category is toggled
 * @param onTrackerToggled Callback when an individual tracker is toggled
 * @param style Styling configuration for colors, typography, and spacing
 */
@Suppress("LongMethod")
@Composable
public fun TrackerSettingsContent(
    trackers: ArrayList<PBTracker>,
    enabledCategories: LinkedHashMap<TrackingCategory, Boolean>,
    isTechnicalEnabled: MutableState<Boolean>,
    isAnalyticsEnabled: MutableState<Boolean>,
    isProfilingEnabled: MutableState<Boolean>,
    showBranding: Boolean = false,
    modifier: Modifier = Modifier,
    showActionButtonsHorizontally: Boolean = true,
    isAcceptAllVisible: Boolean = false,
    isDeclineAllVisible: Boolean = false,
    isCompact: Boolean,
    title: String,
    subtitle: String,
    description: String,
    actionLabel: String,
    privacyUrl: String,
    confirmLabel: String,
    onAcceptAll: () -> Unit,
    onDeclineAll: () -> Unit,
    onSavePreferences: () -> Unit,
    onPolicyLinkClicked: (String) -> Unit,
    onCategoryToggled: (TrackingCategory, Boolean) -> Unit,
    onTrackerToggled: (String, Boolean) -> Unit,
    style: PrivacySettingsStyle = defaultPrivacySettingsStyle()
) {
    // State for selected tracker
    val selectedTracker = remember { mutableStateOf<PBTracker?>(null) }

    // Box children draw in order: the scrolled Column, then the tracker dialog, then the branding
    // footer. The dialog and footer sit outside the Column, so they do not scroll with the content
    // and are drawn over it.
    Box(
        modifier = modifier
    ) {
        // Main content scrollable area - contains categories and action buttons
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(style.contentPadding)
        ) {
            // Privacy policy header
            if (isCompact) {
                // The header's link callback is onSavePreferences, not onPolicyLinkClicked.
                // onPolicyLinkClicked reaches only the tracker dialog.
                PrivacyPolicyFooter(
                    modifier = Modifier.padding(20.dp),
                    onPolicyLinkClicked = onSavePreferences,
                    textStyle = style.privacyCopyTextStyle,
                    linkTextStyle = style.privacyLinkTextStyle
                )
            }

            // Use switch colors from style or Material defaults with themed track colors
            val consentSwitchColors = style.switchColors ?: run {
                // These colors apply only when style.switchColors is null. The unchecked track is
                // transparent, so only checked switches show a filled track.
                SwitchDefaults.colors(
                    checkedTrackColor = ThemeColors.switchCheckedTrack,
                    uncheckedTrackColor = Color.Transparent,
                    disabledCheckedTrackColor = ThemeColors.switchDisabledCheckedTrack
                )
            }

            // Modifier.Companion.then(x) is the same as x alone. This horizontal padding adds to
            // the Column's contentPadding, so with 16dp and 8dp the list is inset 24dp on each
            // side.
            val mainContentModifier = Modifier.Companion
                .then(
                    Modifier.padding(
                        horizontal = style.categorySectionHorizontalPadding
                    )
                )

            // Selecting a tracker only stores it in selectedTracker, which opens the dialog below.
            // The labels map across as title to consentHeader1, subtitle to editButtonText,
            // actionLabel to buttonText and confirmLabel to privacyUrlText.
            app.privacy.ui.TrackerList(
                trackers = trackers,
                enabledCategories = enabledCategories,
                isTechnicalEnabled = isTechnicalEnabled,
                isAnalyticsEnabled = isAnalyticsEnabled,
                isProfilingEnabled = isProfilingEnabled,
                onCategoryToggled = onCategoryToggled,
                onTrackerToggled = onTrackerToggled,
                onTrackerSelected = { tracker -> selectedTracker.value = tracker },
                titleStyle = style.titleTextStyle,
                subtitleStyle = style.subtitleTextStyle,
                descriptionStyle = style.descriptionTextStyle,
                colors = consentSwitchColors,
                privacyUrlStyle = style.privacyUrlStyle,
                customiseButtonStyle = style.customiseButtonStyle,
                customiseTextStyle = style.customiseTextStyle,
                customiseIconColor = style.customiseIconColor,
                cardShape = style.cardShape,
                trackerCardStyle = style.trackerCardStyle,
                categoryCardStyle = style.categoryCardStyle,
                modifier = mainContentModifier,
                consentHeader1 = title,
                editButtonText = subtitle,
                description = description,
                buttonText = actionLabel,
                privacyUrl = privacyUrl,
                privacyUrlText = confirmLabel
            )

            // Action buttons
            if (isAcceptAllVisible || isDeclineAllVisible || showActionButtonsHorizontally) {
                // The row is composed when any of the three flags is true. With the defaults
                // (showActionButtonsHorizontally true), it is present even while both buttons are
                // hidden.
                app.privacy.ui.consentButtons(
                    modifier = Modifier
                        .padding(horizontal = style.buttonRowHorizontalPadding, vertical = 20.dp)
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth(),
                    isAcceptAllVisible = isAcceptAllVisible,
                    isDeclineAllVisible = isDeclineAllVisible,
                    acceptAllTextStyle = style.acceptAllTextStyle,
                    declineAllTextStyle = style.declineAllTextStyle,
                    acceptAllButtonStyle = style.acceptAllButtonStyle,
                    declineAllButtonStyle = style.declineAllButtonStyle,
                    buttonRowStyle = style.buttonRowStyle,
                    scalingMode = style.scalingMode,
                    onAcceptAllClick = onAcceptAll,
                    onDeclineAllClick = onDeclineAll
                )
            }
        }

        // The state is read once into a local so the null check can smart-cast it. Setting it to
        // null in onDismiss removes the dialog on the next recomposition.
        val tracker = selectedTracker.value
        if (tracker != null) {
            // The horizontal inset keeps the dialog 38dp from each side of the Box.
            val modalModifier = Modifier
                .padding(horizontal = 38.dp)
            PrivacyDialog(
                tracker = tracker,
                isDarkMode = style.isDarkMode,
                modalTextStyle = style.modalTextStyle,
                customiseTitleStyle = style.customiseTitleStyle,
                customiseButtonStyle = style.customiseButtonTextStyle,
                customiseInfoStyle = style.customiseInfoStyle,
                acceptButtonStyle = style.acceptButtonStyle,
                dialogTextStyle = style.dialogTextStyle,

                modifier = modalModifier,
                onPolicyLinkClicked = onPolicyLinkClicked,
                onDismiss = { selectedTracker.value = null }
            )

        }
        // The footer is the last Box child, drawn after the dialog, and appears only when
        // showBranding is true (false by default).
        if (showBranding) {
            PrivacyFooter(
                footerTextStyle = style.footerTextStyle,
                footerTextColor = style.footerTextColor
            )
        }
    }
}
