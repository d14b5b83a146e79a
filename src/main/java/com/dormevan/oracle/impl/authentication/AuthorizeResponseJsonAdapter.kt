/*
 * Converts the authorize response between JSON and AuthorizeResponse with Moshi. fromJson walks
 * the object once, matching each key against a fixed name table, reading its value with a
 * per-field String adapter, and then builds the result. toJson writes both keys back in a fixed
 * order. auth_url is required and may not be null, while product_jwt may be absent or null.
 */
package com.dormevan.oracle.impl.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthorizeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorizeResponse>() {

  /**
   * The order here sets the index that selectName returns, so 0 is auth_url and 1 is product_jwt
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "auth_url",
      "product_jwt"
  )

  private val authUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "authURL")

  private val productJwtAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "productJWT")

  override fun toString(): String = "GeneratedJsonAdapter(AuthorizeResponse)"

  override fun fromJson(reader: JsonReader): AuthorizeResponse {
    var authURL: String? = null
    var productJWT: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> authURL = authUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authURL",
            "auth_url", reader)
        1 -> productJWT = productJwtAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails here, while an explicit null for auth_url already failed
    // inside the loop.
    return AuthorizeResponse(
      authURL = authURL ?: throw Util.missingProperty("authURL", "auth_url", reader),
        productJWT = productJWT
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthorizeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("auth_url")
    authUrlAdapter.toJson(writer, value_.authURL)
    writer.name("product_jwt")
    productJwtAdapter.toJson(writer, value_.productJWT)
    writer.endObject()
  }
}
