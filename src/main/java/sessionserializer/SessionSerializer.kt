/*
 * DataStore serializer for SessionData as a JSON object. readFrom turns malformed JSON into a
 * CorruptionException and rebuilds each field, reading a missing key as null or false. writeTo
 * puts all four fields; org.json drops a key whose value is null, so a null field reads back as
 * null.
 */
package sessionserializer

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.session.storage.SessionData
import org.json.JSONException
import org.json.JSONObject
import java.io.InputStream
import java.io.OutputStream

/**
 * Stores the session as a JSON object; absent fields read as their defaults.
 */
object SessionSerializer : Serializer<SessionData> {
    override val defaultValue = SessionData()

    override suspend fun readFrom(input: InputStream): SessionData {
        val json = try {
            JSONObject(input.readBytes().decodeToString())
        } catch (e: JSONException) {
            // CorruptionException lets DataStore's corruption handler, when one is set, replace
            // the data rather than failing every read.
            throw CorruptionException("Unreadable session", e)
        }
        return SessionData(
            sessionStartEventId = json.optString("session_start_event_id").takeIf { json.has("session_start_event_id") },
            ended = json.optBoolean("ended"),
            durationInSeconds = json.optDouble("duration_in_seconds").takeIf { json.has("duration_in_seconds") },
            crashed = json.optBoolean("crashed"),
        )
    }

    override suspend fun writeTo(t: SessionData, output: OutputStream) {
        val json = JSONObject()
            .put("session_start_event_id", t.sessionStartEventId)
            .put("ended", t.ended)
            .put("duration_in_seconds", t.durationInSeconds)
            .put("crashed", t.crashed)
        output.write(json.toString().encodeToByteArray())
    }
}
