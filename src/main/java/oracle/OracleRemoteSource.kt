/*
 * Implements OracleService by turning a path, a method and an optional body into an OkHttp
 * request, then running it on the IO dispatcher. buildRequest converts the body with toJson and
 * appends the path to the URL from BaseUrlResolver. execute maps each failure, whether building or
 * sending, to a NetworkError inside a Result, so callers get no exception except cancellation,
 * which is rethrown.
 */
package oracle

import app.oracle.BaseUrlResolver
import app.oracle.OracleService
import com.dormevan.networking.NetworkError
import com.dormevan.oracle.models.ErrorResponse
import com.dormevan.oracle.models.OracleHttpRequestMethod
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.http.HttpMethod
import org.json.JSONArray
import org.json.JSONObject
import results.Result
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * Sends Oracle requests with OkHttp: the path goes under the resolved base URL, a body travels as
 * JSON (UTF-8). A non-2xx answer becomes an HttpError carrying the server's error body.
 */
internal class OracleRemoteSource(
    private val dataSource: BaseUrlResolver,
    private val httpClient: OkHttpClient,
) : OracleService {

    private suspend fun buildRequest(path: String, method: OracleHttpRequestMethod, bodyObject: Any?): Request {
        var body: RequestBody? = null
        if (bodyObject != null) {
            body = toJson(bodyObject).toString().toRequestBody(JSON_MEDIA_TYPE)
        }
        val baseUrl = dataSource.resolveBaseUrl()
        val urlBuilder = baseUrl.toHttpUrl().newBuilder()
        // A leading slash is always removed, and a trailing one only when a leading one is there
        // too: "/v1/ask/" becomes "v1/ask", while "v1/ask/" keeps its slash.
        urlBuilder.addPathSegments(path.removeSurrounding("/").removePrefix("/"))
        val builder = Request.Builder().url(urlBuilder.build())
        // The HTTP verb sent is whatever the enum's toString returns.
        val methodName = method.toString()
        // A method that needs a body gets an empty one when none is given.
        if (body == null && HttpMethod.requiresRequestBody(methodName)) {
            body = "".toRequestBody(JSON_MEDIA_TYPE)
        }
        builder.method(methodName, body)
        return builder.build()
    }

    override suspend fun execute(path: String, method: OracleHttpRequestMethod, body: Any?): Result<String> {
        // Build failures are sorted by type: IllegalArgumentException, for example a malformed
        // base URL rejected by toHttpUrl, becomes Unknown, and any other exception is reported as
        // JsonParsingError. Cancellation is rethrown so the coroutine still stops.
        val request = try {
            buildRequest(path, method, body)
        } catch (e: CancellationException) {
            throw e
        } catch (e: IllegalArgumentException) {
            return Result.Failure(NetworkError.Unknown(e))
        } catch (e: Exception) {
            return Result.Failure(NetworkError.JsonParsingError(e))
        }
        // The blocking call runs on Dispatchers.IO, and use closes the response once the body
        // string has been read.
        return withContext(Dispatchers.IO) {
            try {
                httpClient.newCall(request).execute().use { response ->
                    val text = response.body?.string().orEmpty()
                    if (response.isSuccessful) {
                        Result.Success(text)
                    } else {
                        Result.Failure(NetworkError.HttpError(response.code, parseError(text, response.code)))
                    }
                }
            } catch (e: SocketTimeoutException) {
                // SocketTimeoutException is a subclass of IOException, so it must be caught first
                // to be reported as Timeout.
                Result.Failure(NetworkError.Timeout(e))
            } catch (e: IOException) {
                Result.Failure(NetworkError.IOError(e))
            } catch (e: Exception) {
                Result.Failure(NetworkError.Unknown(e))
            }
        }
    }

    /**
     * Reads the error body as a JSON object. A missing "error" flag defaults to true, and an
     * absent message or error_code becomes null. A body that is not a JSON object yields null for
     * the whole ErrorResponse.
     */
    private fun parseError(text: String, httpCode: Int): ErrorResponse? = try {
        val json = JSONObject(text)
        ErrorResponse(
            json.optBoolean("error", true),
            json.optString("message").takeIf { json.has("message") },
            if (json.has("error_code")) json.optInt("error_code") else null,
            httpCode,
        )
    } catch (e: Exception) {
        null
    }

    /**
     * Recursively turns maps into JSONObject, with keys from toString, and iterables into
     * JSONArray. Null becomes JSONObject.NULL, and any other value passes through unchanged, so a
     * top-level String body is sent as its raw text without JSON quotes.
     */
    private fun toJson(value: Any?): Any? = when (value) {
        null -> JSONObject.NULL
        is Map<*, *> -> JSONObject().apply { value.forEach { (k, v) -> put(k.toString(), toJson(v)) } }
        is Iterable<*> -> JSONArray().apply { value.forEach { put(toJson(it)) } }
        else -> value
    }

    companion object {
        private val JSON_MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
    }
}
