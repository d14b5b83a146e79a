/*
 * Logs the close tap, then clears an active consent if one exists; otherwise it turns all trackers
 * off and reports the consents. Both paths close the banner.
 */
package app.productive.support

fun PrivacyBannerViewModel.onCloseClicked() {
    executeTaskWhileLoading {
        analytics.track("privacy_banner_closed")

        if (repository.hasActiveConsent()) {
            repository.clearConsent()
            PrivacyBannerViewState.NavDestination.Close
        } else {
            // Without an active consent, all trackers are disabled
            repository.setAllEnabled(false)
            analytics.trackConsents(repository.fetchConsents())

            PrivacyBannerViewState.NavDestination.Close
        }
    }
}
