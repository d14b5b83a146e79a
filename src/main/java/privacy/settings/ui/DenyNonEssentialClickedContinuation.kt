/*
 * Switches off each tracker outside the TECHNICAL category, logs a deny event, syncs states, and
 * closes settings with the banner dismissed.
 */
package privacy.settings.ui

import app.holder3.Category
import privacy.settings.ui.PrivacySettingsViewState.PrivacyNavDestination

suspend fun PrivacySettingsViewModel.onDenyNonEssentialClicked(): PrivacyNavDestination {
    // TECHNICAL trackers are not touched here, so they keep whatever state they already had.
    trackerItems
        .filter { trackerItem -> trackerItem.category != Category.TECHNICAL }
        .forEach { trackerItem ->
            setTrackerEnabled(trackerItem, isEnabled = false)
        }

    analytics.track(event = "privacy_settings_deny")

    syncTrackerStates()

    return PrivacyNavDestination.Close(shouldDismissBanner = true)
}
