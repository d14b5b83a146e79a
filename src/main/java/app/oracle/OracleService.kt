package app.oracle

import app.oracle.request.OracleRequest
import com.dormevan.networking.NetworkError
import com.dormevan.oracle.models.IdentityTokenAdapter
import com.dormevan.oracle.models.OracleHttpRequestMethod
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import results.Result

/**
 * The app's server (Oracle): sends a request under the base URL that [BaseUrlResolver] gives and
 * answers the response body. A body is a Map, a List or null and travels as JSON.
 */
interface OracleService {
    suspend fun execute(path: String, method: OracleHttpRequestMethod, body: Any? = null): Result<String>
}

/** Moshi for the server's answers: Kotlin classes by reflection, identity tokens from their JWT. */
val oracleMoshi: Moshi = Moshi.Builder().add(IdentityTokenAdapter()).add(KotlinJsonAdapterFactory()).build()

/** Sends [request] and decodes a successful answer as [T]; an answer that does not decode fails as a parsing error. */
suspend inline fun <reified T> OracleService.execute(request: OracleRequest<*>): Result<T> =
    when (val result = execute(request.path, request.method, request.body)) {
        is Result.Failure -> result
        is Result.Success -> try {
            Result.Success(oracleMoshi.adapter(T::class.java).fromJson(result.value) as T)
        } catch (e: Exception) {
            Result.Failure(NetworkError.JsonParsingError(e))
        }
    }
