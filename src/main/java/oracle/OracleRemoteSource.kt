package oracle

import app.di2.SessionProviderFactory
import app.log.EventLogger
import app.oracle.BaseUrlResolver
import app.oracle.OracleService
import app.ui.model.AnalyticsTracker
import codec.BodyConverter
import codec.ResponseDecoder
import com.dormevan.networking.NetworkError
import com.dormevan.oracle.models.OracleResponse
import com.squareup.moshi.JsonDataException
import either.Result
import logging.Logger2
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.http.HttpMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import request.RequestSpec

internal class OracleRemoteSource(
    private val baseConfig: SessionProviderFactory,
    private val dataSource: BaseUrlResolver,
    private val headerApplier: HeaderApplier,
    private val httpClient: OkHttpClient,
    analyticsTracker: AnalyticsTracker,
    private val sessionProvider: ArrangementSpec,
    private val requestFactory: EventLogger,
) : OracleService {

    private val logFilter = Logger2(
        analyticsTracker,
        listOf("oracle", "service")
    )

    /**
     * A converter failure returns JsonParsingError at once. A body that converts to null leaves
     * the request without a body.
     */
    private suspend fun buildRequest(
        request: RequestSpec,
        converter: BodyConverter,
        headerFlag: Boolean
    ): Result<Request, NetworkError> {
        var body: RequestBody? = null
        val bodyObject = request.body
        if (bodyObject != null) {
            val converted = converter.parse(bodyObject)
            val json = when (converted) {
                is Result.Success -> converted.value as String?
                is Result.Failure -> return Result.Failure(
                    NetworkError.JsonParsingError(JsonDataException(converted.error as Throwable))
                )
            }
            if (json != null) {
                body = json.toRequestBody(JSON_MEDIA_TYPE)
            }
        }
        val baseUrl = dataSource.resolveBaseUrl()
        val httpUrl = baseUrl.toHttpUrl()
        val urlBuilder = httpUrl.newBuilder()
        // removeSurrounding strips the slashes only when the path both starts and ends with "/".
        // For example, "/a/b/" becomes "a/b", but "/a/b" stays unchanged.
        val path = request.path.removeSurrounding("/")
        urlBuilder.addPathSegments(path)
        for ((key, value) in request.queryParams) {
            urlBuilder.addQueryParameter(key, value)
        }
        val url = urlBuilder.build()
        val builder = okhttp3.Request.Builder()
        // Shared headers go on first. addHeader then appends the request's own headers and never
        // replaces them, so the same name can appear twice.
        headerApplier.applyHeaders(builder, headerFlag)
        val requestUrl = url
        for ((key, value) in request.headers) {
            builder.addHeader(key, value)
        }
        builder.url(requestUrl)
        val method = request.method.toString()
        var body2 = body
        // Methods that require a body get an empty JSON body when none was given.
        if (body2 == null) {
            if (HttpMethod.requiresRequestBody(method)) {
                body2 = "".toRequestBody(JSON_MEDIA_TYPE)
            }
        }
        builder.method(method, body2)
        return Result.Success(builder.build())
    }

    override fun kind(): OracleService.Kind {
        return baseConfig
    }

    override suspend fun fetch(
        request: RequestSpec,
        converter: BodyConverter,
        responseDecoder: ResponseDecoder,
        errorDecoder: ResponseDecoder,
        option: Int?
    ): Result<OracleResponse, NetworkError> {
        val dispatcher = Dispatchers.IO
        // The request is built and sent on the IO dispatcher, never on the caller's thread.
        return withContext(dispatcher) {
            fetchBlock(request, option, converter, errorDecoder, responseDecoder)
        }
    }

    companion object {
        private val JSON_MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
    }
}
