/*
 * Converts the logout response between JSON and LogoutResponse with Moshi, and both success and
 * weak_jwt are required. fromJson reads weak_jwt through the IdentityToken adapter that Moshi
 * supplies, so its wire form is whatever that adapter accepts. toJson writes the same two keys
 * back.
 */
package com.dormevan.oracle.impl.authentication

import com.dormevan.oracle.models.IdentityToken
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LogoutResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LogoutResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "success",
      "weak_jwt"
  )

  /**
   * Because this is the primitive boolean type, a JSON null for success is rejected rather than
   * read as false.
   */
  private val successAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "success")

  private val identityTokenAdapter: JsonAdapter<IdentityToken> =
      moshi.adapter(IdentityToken::class.java, emptySet(), "identityToken")

  override fun toString(): String = "GeneratedJsonAdapter(LogoutResponse)"

  override fun fromJson(reader: JsonReader): LogoutResponse {
    var success: Boolean? = null
    var identityToken: IdentityToken? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> success = successAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success",
            "success", reader)
        // The JSON key weak_jwt maps to the identityToken property. Renaming either side means
        // updating the options entry and the error messages here and below.
        1 -> identityToken = identityTokenAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("identityToken", "weak_jwt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With {"success": true} alone, success is set but identityToken stays null, so
    // missingProperty throws for weak_jwt.
    return LogoutResponse(
      success = success ?: throw Util.missingProperty("success", "success", reader),
        identityToken = identityToken ?:
            throw Util.missingProperty("identityToken", "weak_jwt", reader))
  }

  override fun toJson(writer: JsonWriter, value_: LogoutResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    successAdapter.toJson(writer, value_.success)
    writer.name("weak_jwt")
    identityTokenAdapter.toJson(writer, value_.identityToken)
    writer.endObject()
  }
}
