/*
 * Copies one JSON object from a Moshi JsonReader, writing each member name quoted before its key
 * separator and copying the value with PrivacySettingsRecomposeBlock.copyValue.
 */
package app.mapping2

import com.squareup.moshi.JsonReader

class JsonObjectBlock(
    private val reader: JsonReader,
    private val writer: JsonWriter2,
    private val options: Int,
) : (JsonWriter2) -> Unit {
    override fun invoke(jsonWriter: JsonWriter2) {
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            jsonWriter.indent()
            jsonWriter.buffer.append("\"").append(name).append("\": ")
            // Cleared so the next value write skips indentation and stays on the key's line.
            jsonWriter.expectingValue = false
            PrivacySettingsRecomposeBlock.copyValue(reader, writer, options)
        }
        reader.endObject()
    }
}
