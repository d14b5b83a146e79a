/*
 * Copies one JSON array from a Moshi JsonReader to a JsonWriter2, copying each element with
 * PrivacySettingsRecomposeBlock.copyValue and the stored options.
 */
package app.mapping2

import com.squareup.moshi.JsonReader

class JsonArrayBlock(
    private val reader: JsonReader,
    private val writer: JsonWriter2,
    private val options: Int,
) : (JsonWriter2) -> Unit {
    override fun invoke(jsonWriter: JsonWriter2) {
        reader.beginArray()
        while (reader.hasNext()) {
            PrivacySettingsRecomposeBlock.copyValue(reader, writer, options)
        }
        reader.endArray()
    }
}
