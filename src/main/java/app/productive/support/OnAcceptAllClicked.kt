/*
 * Logs the tap, switches all trackers on, reports the resulting consents, then closes the banner.
 */
package app.productive.support

fun PrivacyBannerViewModel.onAcceptAllClicked() {
    executeTaskWhileLoading {
        analytics.track("privacy_banner_accept_all")

        repository.setAllEnabled(true)
        analytics.trackConsents(repository.fetchConsents())

        PrivacyBannerViewState.NavDestination.Close
    }
}
