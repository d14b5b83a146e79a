/*
 * Streams the response JSON through Moshi into an okio buffer, dropping its settings field and
 * appending the raw settings JSON. For example, {"a":1,"settings":{}} with {"x":"y"} gives
 * {"a":1,"settings":{"x":"y"}}.
 */
package oracle

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import okio.Buffer

// Copies every field of the response except "settings", then appends the given settings JSON.
private fun merge(responseJson: String, settingsJson: String) = buildString {
    val buffer = Buffer()
    JsonWriter.of(buffer).use { writer ->
        writer.setSerializeNulls(true)
        writer.beginObject()
        // Records whether any field was written, so the raw settings entry gets a comma only if
        // one is needed.
        var copied = false

        JsonReader.of(Buffer().apply { writeUtf8(responseJson) }).use { reader ->
            reader.beginObject()
            while (reader.hasNext()) {
                val name = reader.nextName()
                if (name == "settings") {
                    reader.skipValue()
                } else {
                    writer.name(name)
                    copied = true
                    writer.jsonValue(reader.readJsonValue())
                }
            }
            reader.endObject()
        }

        // Flushing first puts the copied fields in the buffer ahead of the raw bytes.
        writer.flush()
        buffer.writeUtf8(if (copied) ",\"settings\":" else "\"settings\":")
        // The settings text goes in without passing through the writer, so it is not checked as
        // JSON.
        buffer.writeUtf8(settingsJson)
        writer.endObject()
    }
    append(buffer.readUtf8())
}
