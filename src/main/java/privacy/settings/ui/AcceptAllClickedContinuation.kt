/*
 * Switches every tracker in trackerItems on, logs an analytics event, syncs tracker states, then
 * closes settings with the banner dismissed.
 */
package privacy.settings.ui

import privacy.settings.ui.PrivacySettingsViewState.PrivacyNavDestination

suspend fun PrivacySettingsViewModel.onAcceptAllClicked(): PrivacyNavDestination {
    trackerItems.forEach { trackerItem ->
        setTrackerEnabled(trackerItem, isEnabled = true)
    }

    analytics.track(event = "privacy_settings_accept_all")

    syncTrackerStates()

    return PrivacyNavDestination.Close(shouldDismissBanner = true)
}
