package oracle2

import com.brivirel.productive.platforms.monorepo.oracle.OracleSettingsEntity
import com.brivirel.productive.platforms.monorepo.oracle.toOracleSettings
import com.dormevan.networking.NetworkError
import com.dormevan.oracle.models.OracleHttpRequestMethod
import com.dormevan.oracle.models.OracleResponse
import com.dormevan.pico.domain.entities.PicoEvent
import app.codec.tertiary.PicoEventParams
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.auth.OracleException
import oracleevents.SetupErrorType
import app.oracle.OracleEndpointProvider
import app.oracle.fetch
import app.oracle.request.OracleRequest
import com.brivirel.platforms.auth.data.loadCurrentUser
import com.dormevan.oracle.OracleApi
import support.ServiceLocator
import pico.init.PicoTracker
import results.Result
import storage.EntityStore
import kotlin.time.Duration.Companion.seconds
import kotlin.coroutines.cancellation.CancellationException

/**
 * Pobiera ustawienia Oracle i przechowuje je w pamięci.
 *
 * W skrócie wykonuje te kroki:
 * - Wczytuje zapisane ustawienia ze store'a
 * - Wykonuje request do Oracle; jeżeli ustawienia były już zapisane - z jedną próbą i krótszym timeoutem
 * - Po sukcesie czeka na nowe ustawienia w store, po błędzie loguje jego typ do Analytics
 * - Wykonuje migrację tokenów z Mosaic dla zalogowanego użytkownika
 */

internal class OracleSettingsLoader(
    private val settingsStore: EntityStore<OracleSettingsEntity>,
    private val networkClient: OracleEndpointProvider,
    // Taken when first needed: only a user still signed in to the old sign-in needs the client.
    private val oracleClient: Lazy<OracleApi>,
    private val analytics: PicoTracker,
) : SettingsSource {

    var settingsState: OracleSettings? = null

    private var initJob: Job? = null

    override fun execute() {
        // Returns while a load is still running, so overlapping calls never start a second load.
        // The reset at the end of the job lets a later call load again.
        if (initJob != null) return
        initJob = GlobalScope.launch {
            analytics.trackEvent(PicoEvent.customEvent("setup_started", PicoEventParams()))

            // Stored settings are exposed before the network call, so invoke and resume can return
            // them while the fetch is still running.
            val settingsEntity = settingsStore.observe().first()
            settingsState = settingsEntity?.toOracleSettings()

            // With settings already stored a single quick attempt is made
            val (retries, timeout) = if (settingsState != null) 1 to 5.seconds else 3 to 10.seconds
            val result = networkClient.fetch(retries, timeout, 0)
            if (result is Result.Success<OracleResponse>) {
                // On success the cached value is replaced with what the store yields after the
                // fetch, not with the stored value read earlier.
                settingsState = settingsStore.observe().filterNotNull().first().toOracleSettings()
                analytics.trackEvent(PicoEvent.customEvent("setup_completed", PicoEventParams()))
            }

            if (result is Result.Failure) {
                // Has no else branch, so a new NetworkError subtype needs its own mapping here.
                val errorCode = when (result.error) {
                    is NetworkError.HttpError -> SetupErrorType.HttpError
                    is NetworkError.JsonParsingError -> SetupErrorType.ParsingError
                    is NetworkError.IOError, is NetworkError.Timeout -> SetupErrorType.ConnectionError
                    is NetworkError.Unknown -> SetupErrorType.GenericError
                }
                analytics.trackEvent(
                    PicoEvent.customEvent(
                        "setup_failed",
                        PicoEventParams().apply { put("errorCode", errorCode.code()) }.merge(PicoEventParams())
                    )
                )
            }

            // This is a child of initJob, so a join in resume also waits for the migration, up to
            // the 5 s limit.
            launch { migrateMosaicTokens() }

            initJob = null
        }
    }

    override suspend fun resume(): OracleSettings? {
        if (initJob?.isActive == true) {
            // Waits at most 5 s. runCatching keeps a failed join from escaping, and the caller
            // then gets whatever settingsState holds, which may be stored settings or null.
            withTimeoutOrNull(5.seconds) { runCatching { initJob?.join() } }
        }
        return settingsState
    }

    override fun invoke(): OracleSettings? = settingsState

    // Sends the signed-in user's Mosaic tokens to Oracle and then clears the stored preferences
    private suspend fun migrateMosaicTokens() {
        // Without a signed-in user the migration is skipped and preferences are kept.
        val user = runCatching { loadCurrentUser(ServiceLocator.authClient) }.getOrNull() ?: return

        try {
            // The authenticator stores the identity and refresh token that Oracle answers with.
            oracleClient.value.refreshSession(
                OracleRequest<Any>(
                    path = "/v2/auth/productive/migration/from-mosaic-auth-tokens",
                    method = OracleHttpRequestMethod.POST,
                    body = buildMap {
                        put("jwt", user.token)
                        put("refresh_token", user.refreshToken)
                    }
                )
            )
            // Runs only if the request returned without throwing.
            ServiceLocator.helper.preferences.value.sharedPreferences.value.edit().clear().apply()
        } catch (e: OracleException.UserMigrationException) {
            // These error codes also clear the stored preferences
            if ((e.fromVersion == 401 && e.toVersion == 102) || (e.fromVersion == 404 && e.toVersion == 100)) {
                ServiceLocator.helper.preferences.value.sharedPreferences.value.edit().clear().apply()
            }
        } catch (e: Exception) {
            // Other failures keep the stored preferences so a later load can migrate again.
            if (e is CancellationException) throw e
        }
    }
}
