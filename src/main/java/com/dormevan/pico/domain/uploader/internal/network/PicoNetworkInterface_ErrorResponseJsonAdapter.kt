/*
 * Converts ErrorResponse to and from a JSON object with the keys message and error_code, using
 * Moshi. Reading walks the object's names and fills two nullable locals. The response is built
 * only after the object is closed, so both keys must be present with non-null values.
 */
package com.dormevan.pico.domain.uploader.internal.network

import com.dormevan.pico.domain.uploader.internal.network.PicoNetworkInterface.ErrorResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PicoNetworkInterface_ErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResponse>() {
    /**
     * The order of the names matters: selectName returns 0 for message and 1 for error_code, which
     * matches the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "error_code")

    private val messageAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val errorCodeAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "errorCode")

    override fun toString(): String = "GeneratedJsonAdapter(PicoNetworkInterface.ErrorResponse)"

    override fun fromJson(reader: JsonReader): ErrorResponse {
        reader.beginObject()
        var message: String? = null
        var errorCode: Int? = null
        while (reader.hasNext()) {
            // Unknown keys give -1, and each is skipped along with its value, so extra fields are
            // ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here, while an absent key fails later when the
                // response is built.
                0 -> message = messageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)
                1 -> errorCode = errorCodeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("errorCode", "error_code", reader)
            }
        }
        reader.endObject()
        // If a key appears more than once, the last value read is used.
        return ErrorResponse(
            message = message ?: throw Util.missingProperty("message", "message", reader),
            errorCode = errorCode ?: throw Util.missingProperty("errorCode", "error_code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ErrorResponse?) {
        // A null value is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.name("error_code")
        errorCodeAdapter.toJson(writer, value_.errorCode)
        writer.endObject()
    }
}
