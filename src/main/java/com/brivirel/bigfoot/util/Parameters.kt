package com.brivirel.bigfoot.util

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.internal.LazilyParsedNumber
import com.google.gson.stream.JsonReader
import java.io.StringReader
import java.lang.reflect.Type
import java.text.NumberFormat
import org.json.JSONObject

/**
 * Kept through shrinking because instances are turned into JSON by the nested Gson serializer.
 */
@Keep
@Suppress("unused")
class Parameters {

    /**
     * Parsed view of the parameters; the serializer builds its output from this, not from raw.
     */
    val json: JSONObject
    /**
     * Text form of the same parameters, kept next to the parsed view.
     */
    val raw: String

    constructor(params: String) {
        // Throws JSONException if params is not a valid JSON object.
        json = JSONObject(params)
        raw = params
    }

    constructor(params: Map<String, String>) {
        raw = ParamsUtils.toRawString(params)
        json = JSONObject(params)
    }

    private class Serializer : JsonSerializer<Parameters> {
        override fun serialize(
            src: Parameters?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement? {
            // A null source serializes to null, not to an empty object.
            src ?: return null
            return src.json.toJsonElement()
        }

        /**
         * Wraps [JSONObject] data to [JsonElement]
         */
        private fun JSONObject.toJsonElement(): JsonElement {
            // Every value goes through its string form, so numbers, booleans and nested objects
            // are re-read from text.
            val content = keys().asSequence()
                .map { key ->
                    val stringValue = get(key).toString()

                    val value = runCatching {
                        // An empty value stays an empty string and is not handed to the parser.
                        val element = if (stringValue.isEmpty()) {
                            JsonPrimitive(stringValue)
                        } else {
                            val jsonReader = createLenientReader(stringValue)
                            val parsed = JsonParser.parseReader(jsonReader)

                            // Primitive results are parsed again strictly from the raw string
                            val parsedValue = if (parsed.isJsonPrimitive) {
                                null
                            } else {
                                parsed
                            }

                            // Object and array results are rebuilt with nested strings normalized.
                            parsedValue?.normalizeElement()
                                ?: JsonParser.parseString(stringValue)
                        }

                        // Any exception while parsing or serializing drops this value back to a
                        // plain string primitive.
                        element.writePrimitive()

                        element
                    }.getOrNull()
                        ?: JsonPrimitive(stringValue)

                    key to value
                }
                .toMap()

            // toMap keeps the key order from keys(), so output keys follow the JSONObject
            // iteration order.
            return JsonObject().apply {
                content.forEach { item ->
                    add(item.key, item.value)
                }
            }
        }

        /**
         * Normalize [JsonArray] data
         */
        private fun JsonArray.normalizeArray(): JsonArray =
            JsonArray().apply {
                forEach { element ->
                    add(element.normalizeElement())
                }
            }

        /**
         * Normalize [JsonObject] data
         */
        private fun JsonObject.normalizeObject(): JsonObject =
            JsonObject().apply {
                entrySet().forEach { entry ->
                    add(entry.key, entry.value.normalizeElement())
                }
            }

        /**
         * Normalize [JsonElement] data of a [JsonObject] or a [JsonArray] type.
         *
         * String primitives are parsed, any other element is returned as is
         */
        private fun JsonElement.normalizeElement(): JsonElement =
            when {
                isJsonObject -> asJsonObject.normalizeObject()
                isJsonArray -> asJsonArray.normalizeArray()
                isJsonPrimitive && asJsonPrimitive.isString -> {
                    // Could be a serialized object/array
                    asJsonPrimitive.parsePrimitive()
                }
                else -> this
            }

        /**
         * Parses the value of [JsonPrimitive] to detect the real [JsonElement] type
         */
        private fun JsonPrimitive.parsePrimitive(): JsonElement {
            return try {
                // An empty value stays an empty string and is not handed to the parser.
                if (asString.isEmpty()) return this@parsePrimitive
                // asString gives the unquoted string content, so serialized objects and arrays
                // are parsed as such.
                val jsonReader = createLenientReader(asString)

                val parsed = JsonParser.parseReader(jsonReader)
                parsed.writePrimitive()

                // Only objects and arrays are normalized further; primitives and null are parsed
                // again strictly, so text the lenient reader cuts short stays the original string.
                if (parsed.isJsonPrimitive || parsed.isJsonNull) {
                    JsonParser.parseString(asString)
                } else {
                    parsed.normalizeElement()
                }
            } catch (e: Exception) {
                // Any failure keeps the original primitive unchanged.
                this@parsePrimitive
            }
        }

        /**
         * Creates a lenient [JsonReader] for the given source
         */
        private fun createLenientReader(source: String): JsonReader =
            JsonReader(StringReader(source)).apply { isLenient = true }

        /**
         * Serializes only primitives and discards the text; a thrown exception reaches the
         * caller's fallback.
         */
        private fun JsonElement.writePrimitive() {
            if (this is JsonPrimitive) {
                Gson().toJson(unwrapValue())
            }
        }

        /**
         * Unwraps the value of [JsonPrimitive]
         */
        private fun JsonPrimitive.unwrapValue(): Any = runCatching {
            // Without a field named value the primitive itself is returned.
            val fieldValue = getFieldValue("value") ?: return@runCatching this
            fieldValue.parseNumber()
        }.getOrNull() ?: this

        /**
         * Exploits the reflection API to get the value of a field by its name
         */
        private fun Any.getFieldValue(name: String): Any? {
            // Looks only at fields declared on the receiver's own class, not inherited ones.
            val field = javaClass.declaredFields.firstOrNull { field ->
                field.name == name
            } ?: return null
            // Can throw if access is refused; unwrapValue catches it and returns the primitive.
            field.isAccessible = true
            return field.get(this)
        }

        /**
         * Parses a [LazilyParsedNumber] with the default locale's number format
         */
        private fun Any.parseNumber(): Any {
            return if (this is LazilyParsedNumber) {
                // The result depends on the device's default locale, since its separators decide
                // how the text is read.
                NumberFormat.getInstance().parse(toString())
            } else {
                this
            }
        }
    }
}
