package legal

import app.legal.OracleLegalAcceptanceManager
import app.privacy.TrackerManager

/**
 * Legal and privacy facade: the terms of service and privacy notice with the user's acceptance,
 * and the privacy trackers with their consents.
 */
class LegalModule(
    val trackerManager: TrackerManager,
    private val acceptanceManager: OracleLegalAcceptanceManager,
) {
    /** Says whether the privacy banner should be shown. */
    fun interface BannerCheck {
        suspend fun shouldShow(): Boolean
    }

    fun getBannerCheck(): BannerCheck = BannerCheck { trackerManager.isAnyTrackerEnabled() }

    suspend fun termsOfService(): TermsOfService = acceptanceManager.termsOfService()

    suspend fun privacyPolicy(): PrivacyNotice = acceptanceManager.privacyNotice()

    suspend fun privacyNotice(): PrivacyNotice = privacyPolicy()

    suspend fun needsTermsAcceptance(): Boolean {
        val version = termsOfService().version
        return version.isNotEmpty() && acceptanceManager.userInfo().lastAcceptedTosVersion != version
    }

    suspend fun needsPrivacyAcceptance(): Boolean {
        val version = privacyPolicy().version
        return version.isNotEmpty() && acceptanceManager.userInfo().lastAcknowledgedPnVersion != version
    }

    suspend fun isLegalUpdateRequired(): Boolean = needsTermsAcceptance() || needsPrivacyAcceptance()

    /** Accepts the current terms of service and privacy notice. */
    suspend fun accept(): Boolean = acceptanceManager.acceptTermsOfServiceAndPrivacyNotice(termsOfService(), privacyPolicy())
}
