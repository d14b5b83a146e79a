/*
 * Reads and writes User.TermsOfService as a JSON object holding only last_accepted_version.
 * fromJson skips any other key. If that key appeared, it calls the primary constructor; otherwise
 * it reflectively calls the synthetic defaults constructor with mask0 still -1 and caches that
 * constructor in constructorRef. toJson always writes the single key.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class User_TermsOfServiceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<User.TermsOfService>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "last_accepted_version")

  private val lastAcceptedVersionAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "lastAcceptedVersion",
  )

  @Volatile
  private var constructorRef: Constructor<User.TermsOfService>? = null

  /**
   * Capacity 41 is the exact length of GeneratedJsonAdapter(User.TermsOfService): 21 + 19 + 1
   * characters.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(")
    append("User.TermsOfService")
    append(')')
  }

  override fun fromJson(reader: JsonReader): User.TermsOfService {
    var lastAcceptedVersion: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          lastAcceptedVersion = lastAcceptedVersionAdapter.fromJson(reader)
          // Assigning instead of masking gives the same result because bit 0 is the only one
          // tracked; a repeated key just overwrites the value.
          mask0 = 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Only bit 0 is cleared here, so the key was present, even if its value was null.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return User.TermsOfService(
        lastAcceptedVersion = lastAcceptedVersion)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<User.TermsOfService> =
          this.constructorRef ?: User.TermsOfService::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also
          {
            this.constructorRef = it
          }
      return localConstructor.newInstance(lastAcceptedVersion,
          mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, `value`: User.TermsOfService?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("last_accepted_version")
    lastAcceptedVersionAdapter.toJson(writer, `value`.lastAcceptedVersion)
    writer.endObject()
  }
}
