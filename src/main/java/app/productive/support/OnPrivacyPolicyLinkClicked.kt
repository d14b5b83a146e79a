/*
 * Fetches the privacy notice and navigates to its URL while the loading guard holds.
 */
package app.productive.support

fun PrivacyBannerViewModel.onPrivacyPolicyLinkClicked() {
    executeTaskWhileLoading {
        legal.privacyNotice().let { notice ->
            PrivacyBannerViewState.NavDestination.Url(notice.url)
        }
    }
}
