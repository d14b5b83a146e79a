package com.dormevan.legal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes the nested privacy policy object, whose only key is version. Reading walks the
 * object's keys, keeps the last non-null version, and skips every other key with its value. It
 * fails after the closing brace if version never appeared.
 */
internal class LegalRequest_PrivacyPolicyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LegalRequest.PrivacyPolicy>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "version"
    )

    private val versionAdapter = moshi.adapter<String>(String::class.java, emptySet(), "version")

    override fun fromJson(reader: JsonReader): LegalRequest.PrivacyPolicy {
        var version: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // version is a non-null String, so {"version":null} throws unexpectedNull here
                // rather than reaching the constructor.
                0 -> version = versionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("version", "version", reader)
                -1 -> {
                    // Unknown keys are consumed name first, then value, leaving the reader at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // An empty object {} arrives here with version still null and throws missingProperty.
        return LegalRequest.PrivacyPolicy(
            version = version
                ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    /**
     * Writes exactly one key. A null PrivacyPolicy is refused unless the adapter is wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: LegalRequest.PrivacyPolicy?) {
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

    override fun toString() = "GeneratedJsonAdapter(LegalRequest.PrivacyPolicy)"
}
