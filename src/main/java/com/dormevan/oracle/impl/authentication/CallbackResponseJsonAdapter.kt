/*
 * Converts the callback response between JSON and CallbackResponse with Moshi, reading only
 * auth_code and skipping every other key.
 */
package com.dormevan.oracle.impl.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CallbackResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CallbackResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "auth_code"
  )

  private val authCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "authCode")

  override fun toString(): String = "GeneratedJsonAdapter(CallbackResponse)"

  override fun fromJson(reader: JsonReader): CallbackResponse {
    var authCode: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails at once with unexpectedNull. If the key never appears, authCode
        // stays null and missingProperty throws after endObject.
        0 -> authCode = authCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authCode",
            "auth_code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves the reader on the next key, so extra
          // fields the server sends are ignored instead of breaking the loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CallbackResponse(
      authCode = authCode ?: throw Util.missingProperty("authCode", "auth_code", reader)
    )
  }

  /**
   * Writing a null value throws, so callers that need null must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: CallbackResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("auth_code")
    authCodeAdapter.toJson(writer, value_.authCode)
    writer.endObject()
  }
}
