/*
 * Describes which legal documents need consent: both, only the privacy notice, or only the terms.
 * Each case carries the documents it shows.
 */
package app.legal2

import legal.PrivacyNotice

sealed class LegalUpdateConsent {

    data class Both(
        val isInitialAcceptance: Boolean,
        val privacyPolicy: PrivacyNotice,
        val termsOfService: legal.TermsOfService,
    ) : LegalUpdateConsent()

    data class PrivacyPolicy(val privacyPolicy: PrivacyNotice) : LegalUpdateConsent()

    data class TermsOfService(val termsOfService: legal.TermsOfService) : LegalUpdateConsent()
}
