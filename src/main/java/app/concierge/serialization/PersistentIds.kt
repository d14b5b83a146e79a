package app.concierge.serialization

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import org.json.JSONException
import org.json.JSONObject
import java.io.InputStream
import java.io.OutputStream

/**
 * What a persistent-id file holds: the id (null until one is made), the file version (1 once the
 * older storage was migrated) and, for the backed-up file, whether backup is on.
 */
data class PersistentIds(
    val persistentId: String? = null,
    val fileVersion: Int = 0,
    val backupIsEnabled: Boolean = false,
)

/** Reads and writes [PersistentIds] as a JSON object. */
abstract class PersistentIdsSerializer : Serializer<PersistentIds> {
    override val defaultValue: PersistentIds = PersistentIds()

    override suspend fun readFrom(input: InputStream): PersistentIds {
        val text = input.readBytes().decodeToString()
        if (text.isBlank()) return defaultValue
        try {
            val json = JSONObject(text)
            return PersistentIds(
                persistentId = if (json.has("persistent_id")) json.getString("persistent_id") else null,
                fileVersion = json.optInt("file_version", 0),
                backupIsEnabled = json.optBoolean("backup_is_enabled", false),
            )
        } catch (e: JSONException) {
            throw CorruptionException("Cannot read the persistent ids", e)
        }
    }

    override suspend fun writeTo(t: PersistentIds, output: OutputStream) {
        val json = JSONObject()
        if (t.persistentId != null) json.put("persistent_id", t.persistentId)
        json.put("file_version", t.fileVersion)
        json.put("backup_is_enabled", t.backupIsEnabled)
        output.write(json.toString().encodeToByteArray())
    }
}
