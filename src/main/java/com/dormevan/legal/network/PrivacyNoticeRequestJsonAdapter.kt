package com.dormevan.legal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Turns PrivacyNoticeRequest into a one-key JSON object and back, using the String adapter from
 * the Moshi instance for the version value. Reading tolerates extra keys but requires a non-null
 * version. It rejects a JSON null inside the loop and an absent key after endObject.
 */
internal class PrivacyNoticeRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PrivacyNoticeRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "version"
    )

    /**
     * The third argument, version, is the property name reported if reading fails.
     */
    private val versionAdapter = moshi.adapter<String>(String::class.java, emptySet(), "version")

    override fun fromJson(reader: JsonReader): PrivacyNoticeRequest {
        var version: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> version = versionAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("version", "version", reader)
                -1 -> {
                    // Both the name and its value must be skipped. Leaving the value unread would
                    // put the reader on that value instead of the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Given {"version":"3","extra":true}, the loop sets version to "3" and skips extra, so
        // this returns PrivacyNoticeRequest(version = "3").
        return PrivacyNoticeRequest(
            version = version
                ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    /**
     * Refuses a null value with NullPointerException; callers needing JSON null must use
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PrivacyNoticeRequest?) {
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

    override fun toString() = "GeneratedJsonAdapter(PrivacyNoticeRequest)"
}
