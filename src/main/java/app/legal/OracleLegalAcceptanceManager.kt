/*
 * Reads the terms, the privacy notice and the user's accepted versions out of the setup response
 * that the endpoint provider holds, and sends acceptance and history deletions straight to the
 * server. Each reader calls setup() afresh, so two reads may see different responses if a fetch
 * lands in between. After a successful acceptance the setup is fetched once more, so that later
 * userInfo() calls can see the new versions. With OracleEndpointProviderImpl, that fetch stores
 * the response that observe() emits.
 */
package app.legal

import app.oracle.OracleEndpointProvider
import app.oracle.OracleService
import app.oracle.fetch
import com.dormevan.oracle.models.OracleHttpRequestMethod
import com.dormevan.oracle.models.OracleResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import legal.PrivacyNotice
import legal.TermsOfService
import legal.UserInfo
import results.Result
import java.time.LocalDateTime
import kotlin.time.Duration.Companion.seconds

/**
 * The legal documents and the user's accepted versions come from the Oracle setup response;
 * acceptance is posted to "v2/users/legal" and the setup is fetched again afterwards.
 */
class OracleLegalAcceptanceManager(
    private val oracleService: OracleService,
    private val endpointProvider: OracleEndpointProvider,
) {
    /**
     * observe() skips nulls, so first() waits until a response is stored; after 5 seconds this
     * gives null and every field below takes its fallback.
     */
    private suspend fun setup(): OracleResponse? =
        withTimeoutOrNull(5.seconds) { endpointProvider.observe().first() }

    suspend fun termsOfService(): TermsOfService {
        val settings = setup()?.settings
        // optString gives "" for a missing key, so version and url become empty. A date ending in
        // Z loses the Z before parsing, and a missing or unparsable date falls back to the current
        // local time.
        return TermsOfService(
            version = settings?.optString("__terms_of_service_version__").orEmpty(),
            url = settings?.optString("__terms_of_service_url__").orEmpty(),
            effectiveDateUTC = settings?.optString("__terms_of_service_effective_date__")
                ?.let { runCatching { LocalDateTime.parse(it.removeSuffix("Z")) }.getOrNull() }
                ?: LocalDateTime.now(),
            updateMessage = settings?.optString("__terms_of_service_update_message__")?.takeIf { it.isNotEmpty() },
        )
    }

    suspend fun privacyNotice(): PrivacyNotice {
        val settings = setup()?.settings
        return PrivacyNotice(
            version = settings?.optString("__privacy_notice_version__").orEmpty(),
            url = settings?.optString("__privacy_notice_url__").orEmpty(),
        )
    }

    suspend fun userInfo(): UserInfo {
        val me = setup()?.me
        return UserInfo(
            lastAcceptedTosVersion = me?.optJSONObject("terms_of_service")?.optString("last_accepted_version")?.takeIf { it.isNotEmpty() },
            lastAcknowledgedPnVersion = me?.optJSONObject("privacy_notice")?.optString("last_acknowledged_version")?.takeIf { it.isNotEmpty() },
        )
    }

    /** True when the server took the acceptance. */
    suspend fun acceptTermsOfServiceAndPrivacyNotice(termsOfService: TermsOfService, privacyNotice: PrivacyNotice): Boolean {
        val result = oracleService.execute(
            path = "v2/users/legal",
            method = OracleHttpRequestMethod.POST,
            body = mapOf(
                "privacy_policy" to mapOf("version" to privacyNotice.version),
                "terms_of_service" to mapOf("version" to termsOfService.version),
            ),
        )
        // One attempt of 5 seconds with no app version; its result is ignored, so a failed refetch
        // still returns true.
        if (result is Result.Success) {
            endpointProvider.fetch(1, 5.seconds, null)
        }
        return result is Result.Success
    }

    suspend fun clearPrivacyNoticeHistory(): Boolean =
        oracleService.execute("v2/secret/privacy_notice", OracleHttpRequestMethod.DELETE) is Result.Success

    suspend fun clearTermsOfServiceHistory(): Boolean =
        oracleService.execute("v2/secret/terms_of_service", OracleHttpRequestMethod.DELETE) is Result.Success
}
