package app.oracle

import com.dormevan.oracle.models.OracleHttpRequestMethod
import results.Result

/**
 * The app's server (Oracle): sends a request under the base URL that [BaseUrlResolver] gives and
 * answers the response body. A body is a Map, a List or null and travels as JSON.
 */
interface OracleService {
    suspend fun execute(path: String, method: OracleHttpRequestMethod, body: Any? = null): Result<String>
}
