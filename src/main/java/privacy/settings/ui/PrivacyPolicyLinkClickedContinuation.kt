/*
 * Fetches the privacy notice and returns its url as a destination for the caller to open.
 */
package privacy.settings.ui

import privacy.settings.ui.PrivacySettingsViewState.PrivacyNavDestination

suspend fun PrivacySettingsViewModel.onPrivacyPolicyLinkClicked(): PrivacyNavDestination {
    val privacyNotice = legal.privacyNotice()

    return PrivacyNavDestination.Url(privacyNotice.url)
}
