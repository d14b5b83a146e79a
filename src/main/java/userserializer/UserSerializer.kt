/*
 * Turns UserData into a one-field JSON object and back for the DataStore, and reports text that is
 * not JSON as corruption.
 */
package userserializer

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import org.json.JSONException
import org.json.JSONObject
import userdatasource.UserData
import java.io.InputStream
import java.io.OutputStream

/**
 * Stores the user as a JSON object; absent fields read as their defaults.
 */
object UserSerializer : Serializer<UserData> {
    override val defaultValue = UserData()

    override suspend fun readFrom(input: InputStream): UserData {
        val json = try {
            JSONObject(input.readBytes().decodeToString())
        } catch (e: JSONException) {
            // Raising CorruptionException rather than JSONException lets a DataStore corruption
            // handler, if one is set, take over.
            throw CorruptionException("Unreadable user", e)
        }
        // optInt gives 0 when session_count is missing or not a number, so {} reads as a
        // sessionCount of 0.
        return UserData(sessionCount = json.optInt("session_count"))
    }

    override suspend fun writeTo(t: UserData, output: OutputStream) {
        output.write(JSONObject().put("session_count", t.sessionCount).toString().encodeToByteArray())
    }
}
