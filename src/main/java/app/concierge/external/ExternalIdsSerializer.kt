package app.concierge.external

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.concierge.domain.entities.Id.Predefined.External.ExternalIdType
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.InputStream
import java.io.OutputStream

/** Reads and writes the stored external ids as a JSON array. */
object ExternalIdsSerializer : Serializer<List<Id.Predefined.External>> {
    override val defaultValue: List<Id.Predefined.External> = emptyList()

    override suspend fun readFrom(input: InputStream): List<Id.Predefined.External> {
        val text = input.readBytes().decodeToString()
        if (text.isBlank()) return defaultValue
        try {
            val array = JSONArray(text)
            return (0 until array.length()).map { index ->
                val json = array.getJSONObject(index)
                val value = json.getString("value")
                val expirationTimestamp = json.getLong("expiration_timestamp")
                when (ExternalIdType.valueOf(json.getString("type"))) {
                    ExternalIdType.AAID -> Id.Predefined.External.AAID(value, expirationTimestamp)
                    ExternalIdType.APP_SET_ID ->
                        Id.Predefined.External.AppSetId(value, expirationTimestamp, json.optInt("scope"))
                }
            }
        } catch (e: JSONException) {
            throw CorruptionException("Cannot read the external ids", e)
        } catch (e: IllegalArgumentException) {
            throw CorruptionException("Cannot read the external ids", e)
        }
    }

    override suspend fun writeTo(t: List<Id.Predefined.External>, output: OutputStream) {
        val array = JSONArray()
        t.forEach { id ->
            val json = JSONObject()
            json.put("type", id.type.name)
            json.put("value", id.value)
            json.put("expiration_timestamp", id.expirationTimestamp)
            if (id is Id.Predefined.External.AppSetId) json.put("scope", id.scope)
            array.put(json)
        }
        output.write(array.toString().encodeToByteArray())
    }
}
