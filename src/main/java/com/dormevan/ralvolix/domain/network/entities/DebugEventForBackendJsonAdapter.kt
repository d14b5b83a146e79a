/*
 * Converts DebugEventForBackend to and from a JSON object with seven snake_case keys, handing each
 * value to a delegate adapter fetched once from the Moshi instance at construction. Reading
 * matches keys by index through the shared options table and keeps each value in a nullable local.
 * It builds the event only after the whole object is consumed. Writing emits the same keys in a
 * fixed order. Besides those delegates, the adapter keeps no state between calls.
 */
package com.dormevan.ralvolix.domain.network.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON Adapter for [DebugEventForBackend].
 *
 * Moshi will use this class at runtime to serialize / deserialize JSONs.
 *
 */
@Suppress(
    "RedundantVisibilityModifier",
    "RedundantUnitReturnType",
    "LocalVariableName",
    "SpellCheckingInspection",
    "LocalVariableName",
    "RemoveExplicitTypeArguments",
    "PropertyName",
    "RemoveRedundantQualifierName",
    "MayBeConstant",
    "ClassName",
    "UnnecessaryOptInAnnotation",
)
internal class DebugEventForBackendJsonAdapter(moshi: Moshi) : JsonAdapter<DebugEventForBackend>() {
    /**
     * Key order fixes the indices that fromJson switches on (id is 0, created_at is 6), so
     * reordering this list breaks the mapping unless the when branches change with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "severity",
        "categories",
        "description",
        "error_code",
        "info",
        "created_at"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "id"
    )

    private val categoriesAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "categories"
    )

    /**
     * Uses the same String lookup as stringAdapter but is typed nullable, so a JSON null for
     * description or error_code is stored as null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "description"
    )

    private val infoAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter<Map<String, Any>>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java
        ),
        emptySet(),
        "info"
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(
        Double::class.javaPrimitiveType,
        emptySet(),
        "createdAt"
    )

    /**
     * Each local starts null so that absent keys can be detected after the loop. A required key
     * that is absent throws missingProperty, while a required key present with a null value throws
     * unexpectedNull at once. A repeated key overwrites the earlier value in its local. Example:
     * {"id":"a","severity":"warn","categories":[],"info":{},"created_at":1.5} yields an event with
     * null description and errorCode.
     */
    override fun fromJson(reader: JsonReader): DebugEventForBackend {
        var id: String? = null
        var severity: String? = null
        var categories: List<String>? = null
        var description: String? = null
        var errorCode: String? = null
        var info: Map<String, Any>? = null
        var createdAt: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any key not listed.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                1 -> severity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "severity",
                    "severity",
                    reader
                )
                2 -> categories = categoriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "categories",
                    "categories",
                    reader
                )
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> errorCode = nullableStringAdapter.fromJson(reader)
                5 -> info = infoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "info",
                    "info",
                    reader
                )
                6 -> createdAt = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "createdAt",
                    "created_at",
                    reader
                )
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DebugEventForBackend(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            severity = severity ?: throw Util.missingProperty("severity", "severity", reader),
            categories = categories ?: throw Util.missingProperty(
                "categories",
                "categories",
                reader
            ),
            description = description,
            errorCode = errorCode,
            info = info ?: throw Util.missingProperty("info", "info", reader),
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader)
        )
    }

    /**
     * Every key is written, including description and error_code when they are null; whether a
     * null name and value actually appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: DebugEventForBackend?) {
        // A null event itself is rejected, so callers needing null support must wrap this adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("severity")
        stringAdapter.toJson(writer, value.severity)
        writer.name("categories")
        categoriesAdapter.toJson(writer, value.categories)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("error_code")
        nullableStringAdapter.toJson(writer, value.errorCode)
        writer.name("info")
        infoAdapter.toJson(writer, value.info)
        writer.name("created_at")
        doubleAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }

    /**
     * Gives a readable label naming DebugEventForBackend; 42 is only the builder's initial
     * capacity.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DebugEventForBackend")
        append(')')
    }
}
