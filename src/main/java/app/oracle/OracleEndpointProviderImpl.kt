package app.oracle

import app.auth.AuthenticationDataStore
import com.dormevan.networking.NetworkError
import com.dormevan.oracle.models.IdentityToken
import com.dormevan.oracle.models.OracleHttpRequestMethod
import com.dormevan.oracle.models.OracleResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withTimeoutOrNull
import oracle.OracleResponseDataStoreImpl
import results.Result
import java.net.SocketTimeoutException
import kotlin.time.Duration

/**
 * Fetches the user setup ("v2/users/setup") from the Oracle server, trying up to [retries] times
 * with the given timeout each, and stores a successful response.
 */
class OracleEndpointProviderImpl(
    private val service: OracleService,
    val dataStore: OracleResponseDataStoreImpl,
    // The sign-in's token store, taken at the first answer.
    private val identities: () -> AuthenticationDataStore,
) : OracleEndpointProvider {

    override suspend fun fetch(retries: Int, timeoutMillis: Long, appVersion: Int?): Result<OracleResponse> {
        var result: Result<OracleResponse> = Result.Failure(NetworkError.Timeout(SocketTimeoutException()))
        repeat(retries.coerceAtLeast(1)) {
            val answer = withTimeoutOrNull(timeoutMillis) {
                service.execute("v2/users/setup", OracleHttpRequestMethod.GET)
            } ?: Result.Failure(NetworkError.Timeout(SocketTimeoutException("setup timed out")))
            result = when (answer) {
                is Result.Success -> {
                    val response = OracleResponse(answer.value)
                    dataStore.storeResponse(response, appVersion)
                    // The user's identity (weak while anonymous), which the sign-in sends as weak_jwt.
                    response.me.optJSONObject("authentication_response")?.let {
                        identities().storeIdentityToken(IdentityToken.parse(it.getString("identity_token")))
                    }
                    return Result.Success(response)
                }
                is Result.Failure -> answer
            }
        }
        return result
    }

    override fun observe(): Flow<OracleResponse> = dataStore.responseFlow().filterNotNull()

    override fun responses(): Flow<OracleResponse?> = dataStore.responseFlow()
}

/** Kotlin callers' suspend view of [OracleEndpointProvider.fetch]. */
suspend fun OracleEndpointProvider.fetch(retries: Int, timeout: Duration, appVersion: Int?): Result<OracleResponse> =
    fetch(retries, timeout.inWholeMilliseconds, appVersion)
