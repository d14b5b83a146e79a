/*
 * Reads and writes TermsOfServiceRequest as a JSON object with one "version" string. Reading
 * matches each key against options, hands its value to stringAdapter and skips other keys. The
 * object is built only after the whole JSON object is consumed.
 */
package com.dormevan.legal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TermsOfServiceRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TermsOfServiceRequest>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("version")

    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "version")

    override fun fromJson(reader: JsonReader): TermsOfServiceRequest {
        reader.beginObject()
        var str: String? = null
        while (reader.hasNext()) {
            // Index 0 is the "version" entry in options, and -1 means any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for version fails here rather than at the missing-property check.
                0 -> str = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("version", "version", reader)
            }
        }
        reader.endObject()
        // Example: {"version":"2","x":1} yields version "2"; {} throws missing property.
        return TermsOfServiceRequest(
            str ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TermsOfServiceRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.endObject()
    }

    /**
     * 43 is the exact length of the appended name.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(TermsOfServiceRequest)")
    }
}
