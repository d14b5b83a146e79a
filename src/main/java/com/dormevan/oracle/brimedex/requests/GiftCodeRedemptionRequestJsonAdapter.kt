/*
 * Moshi adapter for GiftCodeRedemptionRequest that reads and writes a JSON object holding one
 * non-null "code" string, the same shape the corporate request adapter handles.
 */
package com.dormevan.oracle.brimedex.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GiftCodeRedemptionRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GiftCodeRedemptionRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val nonNullStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun toString(): String {
    // The capacity of 47 matches the length of the appended text.
    return buildString(47) { append("GeneratedJsonAdapter(GiftCodeRedemptionRequest)") }
  }

  override fun fromJson(reader: JsonReader): GiftCodeRedemptionRequest {
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is "code". An explicit null value fails at once, and a later duplicate key
        // overwrites an earlier one.
        0 -> code = nonNullStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
            "code", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GiftCodeRedemptionRequest(
        code = code ?: throw Util.missingProperty("code", "code", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GiftCodeRedemptionRequest?) {
    // A null request is rejected; callers that need nulls wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nonNullStringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
