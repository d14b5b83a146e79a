/*
 * Logs a done event, syncs the tracker states as they already stand, and closes settings with the
 * banner dismissed.
 */
package privacy.settings.ui

import privacy.settings.ui.PrivacySettingsViewState.PrivacyNavDestination

suspend fun PrivacySettingsViewModel.onSaveClicked(): PrivacyNavDestination {
    analytics.track(event = "privacy_settings_done")

    syncTrackerStates()

    return PrivacyNavDestination.Close(shouldDismissBanner = true)
}
