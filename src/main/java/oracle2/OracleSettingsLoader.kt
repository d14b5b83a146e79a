package oracle2

import auth.AuthException
import auth.safeAuthCall
import com.brivirel.productive.platforms.monorepo.oracle.OracleSettingsEntity
import com.brivirel.productive.platforms.monorepo.oracle.toOracleSettings
import com.dormevan.networking.NetworkError
import com.dormevan.oracle.a_2
import com.dormevan.oracle.models.OracleHttpRequestMethod
import com.dormevan.oracle.models.OracleResponse
import com.dormevan.pico.domain.entities.PicoEvent
import app.codec.tertiary.PicoEventParams
import events.EventHandler
import filters.search
import flowops.firstValue
import flows.awaitResult
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.auth.OracleException
import oracleevents.SetupErrorType
import oracleevents.customEvent
import app.oracle.OracleEndpointProvider
import oraclerequests.OracleRequest
import results.Result
import storage.EntityStore
import storageflow.asValueFlow
import support.ServiceLocator
import tracking.track
import kotlin.time.Duration.Companion.seconds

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
    private val oracleClient: a_2,
    private val analytics: EventHandler,
) : SettingsSource {

    var settingsState: OracleSettings? = null

    private var initJob: Job? = null

    override fun execute() {
        // Returns while a load is still running, so overlapping calls never start a second load.
        // The reset at the end of the job lets a later call load again.
        if (initJob != null) return
        initJob = GlobalScope.launch {
            analytics.track(PicoEvent.customEvent("setup_started", PicoEventParams()))

            // Stored settings are exposed before the network call, so invoke and resume can return
            // them while the fetch is still running.
            val settingsEntity = settingsStore.awaitResult()
            settingsState = settingsEntity?.toOracleSettings()

            // With settings already stored a single quick attempt is made
            val (retries, timeout) = if (settingsState != null) 1 to 5.seconds else 3 to 10.seconds
            val result = networkClient.fetch(retries, timeout, 0)
            if (result is Result.Success<OracleResponse>) {
                // On success the cached value is replaced with what the store yields after the
                // fetch, not with the stored value read earlier.
                settingsState = settingsStore.observe().asValueFlow().search().firstValue().toOracleSettings()
                analytics.track(PicoEvent.customEvent("setup_completed", PicoEventParams()))
            }

            if (result is Result.Failure) {
                // Has no else branch, so a new NetworkError subtype needs its own mapping here.
                val errorCode = when (result.error) {
                    is NetworkError.a_2 -> SetupErrorType.HttpError
                    is NetworkError.c_2 -> SetupErrorType.ParsingError
                    is NetworkError.b_2, is NetworkError.d_2 -> SetupErrorType.ConnectionError
                    is NetworkError.e_2 -> SetupErrorType.GenericError
                }
                analytics.track(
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
        val user = safeAuthCall(AuthException.ErrorCategory.PROFILE) { ServiceLocator.authClient.currentUser() } ?: return

        try {
            val request = OracleRequest(
                endPoint = "/v2/auth/productive/migration/from-mosaic-auth-tokens",
                method = OracleHttpRequestMethod.POST,
                body = buildMap {
                    put("jwt", user.token)
                    put("refresh_token", user.refreshToken)
                }
            )
            oracleClient.b(request)
            // Runs only if the request returned without throwing.
            ServiceLocator.helper.preferencesStore.flow.value.edit().clear().apply()
        } catch (e: OracleException.UserMigrationException) {
            // These error codes also clear the stored preferences
            if ((e.from == 401 && e.to == 102) || (e.from == 404 && e.to == 100)) {
                ServiceLocator.helper.preferencesStore.flow.value.edit().clear().apply()
            }
        }
    }

}
