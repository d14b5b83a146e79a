package com.dormevan.legal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Mirrors the privacy policy adapter for the terms of service object. It has one required version
 * key, read in a loop that ignores any other key and validated once the object has closed.
 */
internal class LegalRequest_TermsOfServiceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LegalRequest.TermsOfService>() {

    /**
     * With a single name, selectName returns 0 for version and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "version"
    )

    private val versionAdapter = moshi.adapter<String>(String::class.java, emptySet(), "version")

    override fun fromJson(reader: JsonReader): LegalRequest.TermsOfService {
        var version: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for version is rejected immediately, with the property and
                // key names in the error.
                0 -> version = versionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("version", "version", reader)
                -1 -> {
                    // skipValue drops the whole value of an unknown key, even an array or nested
                    // object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For {"id":"x"} the loop skips id, version stays null, and missingProperty is thrown
        // here.
        return LegalRequest.TermsOfService(
            version = version
                ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    /**
     * Writing emits exactly one key, and a null TermsOfService is refused.
     */
    override fun toJson(writer: JsonWriter, value: LegalRequest.TermsOfService?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("version")
            versionAdapter.toJson(this, value.version)
            endObject()
        }
    }

    override fun toString() = "GeneratedJsonAdapter(LegalRequest.TermsOfService)"
}
