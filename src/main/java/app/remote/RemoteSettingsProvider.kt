/*
 * Turns the raw string from a SuspendWrapper source into a map of remote settings, exposed through
 * a MapCachingFlow. A null string yields a success holding null. Otherwise, on
 * Dispatchers.Default, the settings property is read from the JSON and converted by the
 * InsetsPaddingListener. Any failure is wrapped in an Error and reported as an error-level log
 * event.
 */
package app.remote

import Bc.withContext
import app.codec.tertiary.PicoEventParams
import app.crypto2.Result
import app.habit.migration.SpanUtils
import app.mapping2.MapCachingFlow
import app.oracle.settings.InsetsPaddingListener
import app.oracle.settings.SuspendWrapper
import app.ui.model.AnalyticsTracker
import com.squareup.moshi.JsonReader
import kh.Dispatchers
import kotlin.jvm.internal.Ref
import okio.Buffer
import v9.LogEvent

internal class RemoteSettingsProviderImpl<T : Any>(
    source: SuspendWrapper,
    private val remoteClient: InsetsPaddingListener,
    private val eventTracker: AnalyticsTracker,
) : RemoteSettingsProvider<T> {

    override val settings: MapCachingFlow = MapCachingFlow(
        source,
        Ref.ObjectRef(),
        Ref.ObjectRef(),
    ) settings@{ oracleResponse: String? ->
        if (oracleResponse == null) {
            // A missing response counts as no settings, not as a failure, so nothing is tracked.
            return@settings Result.Success(null)
        }
        withContext(Dispatchers.Default) {
            JsonReader.of(Buffer().writeUtf8(oracleResponse))
                .use(SpanUtils::readSettingsProperty)
                .let { json ->
                    when (json) {
                        // A null from readSettingsProperty means the property is absent; this
                        // failure takes the same mapFailure and tracking path as a failed
                        // conversion.
                        null -> Result.Failure(IllegalStateException("Response has no settings property."))
                        else -> Result.Success(json)
                    }
                }
                .flatMapSuccess { json -> convertJsonToSettings(json) }
                .mapFailure { exception -> Error(exception) }
                .onFailure {
                    sendRemoteDeserializeFailure(throwable = it)
                }
        }
    }

    private fun convertJsonToSettings(source: String): Result<RemoteSettings, Exception> {
        return remoteClient.convert<String, RemoteSettings>(source)
    }

    private fun sendRemoteDeserializeFailure(throwable: Throwable) =
        eventTracker.track(
            LogEvent(
                name = listOf("remoteSettings", "deserialization", "failed"),
                level = LogEvent.Level.ERROR,
                message = "Remote Settings Deserialization failed",
                parameters = PicoEventParams()
                    .apply {
                        // exception_message is added only when the throwable has a message.
                        throwable
                            .message
                            ?.let { exceptionMessage ->
                                put("exception_message", exceptionMessage)
                            }
                    }
            )
        )
}

internal typealias RemoteSettings = Map<String, Any?>
