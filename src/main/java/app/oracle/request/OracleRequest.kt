package app.oracle.request

import com.dormevan.oracle.models.OracleHttpRequestMethod

/**
 * A request to the app's server: [path] under the base URL, [method] and a JSON [body] (a Map, a
 * List or null); T is the type its answer decodes to.
 */
class OracleRequest<T>(
    val path: String,
    val method: OracleHttpRequestMethod,
    val body: Any? = null,
)
