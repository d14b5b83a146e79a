/*
 * Reads and writes User.PrivacyNotice as a JSON object with Moshi. fromJson matches each key
 * against options, hands the value to that field's adapter, clears the field's bit in mask0 and
 * skips unknown keys. When all three keys appeared it calls the primary constructor; otherwise it
 * reflectively calls the synthetic defaults constructor, passing mask0, and caches that
 * constructor in constructorRef. toJson always writes all three keys.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class User_PrivacyNoticeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<User.PrivacyNotice>() {
  /**
   * The index selectName returns is a position in this list, so the order here must match the 0, 1
   * and 2 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "last_acknowledged_version",
    "is_at_least_16",
    "required_consents",
  )

  private val lastAcknowledgedVersionAdapter: JsonAdapter<String?> =
    moshi.adapter(
      String::class.java,
      emptySet(),
      "lastAcknowledgedVersion",
    )

  private val isAtLeast16Adapter: JsonAdapter<User.PrivacyNotice.IsAtLeast16> =
    moshi.adapter(
      User.PrivacyNotice.IsAtLeast16::class.java,
      emptySet(),
      "isAtLeast16",
    )

  private val requiredConsentsAdapter: JsonAdapter<List<User.PrivacyNotice.Consent>> =
    moshi.adapter(
      Types.newParameterizedType(
        List::class.java,
        User.PrivacyNotice.Consent::class.java,
      ),
      emptySet(),
      "requiredConsents",
    )

  @Volatile
  private var constructorRef: Constructor<User.PrivacyNotice>? = null

  /**
   * Capacity 40 is the exact length of GeneratedJsonAdapter(User.PrivacyNotice): 21 + 18 + 1
   * characters.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(")
    append("User.PrivacyNotice")
    append(')')
  }

  override fun fromJson(reader: JsonReader): User.PrivacyNotice {
    var lastAcknowledgedVersion: String? = null
    var isAtLeast16: User.PrivacyNotice.IsAtLeast16? = null
    var requiredConsents: List<User.PrivacyNotice.Consent>? = null
    // Starts with every bit set; bits 0, 1 and 2 stand for the three parameters and are cleared as
    // their keys are read, so a bit still set means that key was absent.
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
          // A JSON null is accepted here and still clears bit 0, so an explicit null is passed on
          // rather than treated as missing.
          lastAcknowledgedVersion = lastAcknowledgedVersionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          isAtLeast16 = isAtLeast16Adapter.fromJson(reader) ?: throw Util.unexpectedNull("isAtLeast16", "is_at_least_16", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          requiredConsents = requiredConsentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requiredConsents", "required_consents", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Example: if last_acknowledged_version is missing, mask0 ends as 0xfffffff9 rather than
    // 0xfffffff8, so the reflective branch runs with bit 0 still set.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return User.PrivacyNotice(
        lastAcknowledgedVersion = lastAcknowledgedVersion,
        isAtLeast16 = isAtLeast16!!,
        requiredConsents = requiredConsents!!,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<User.PrivacyNotice> =
        this.constructorRef ?:
          User.PrivacyNotice::class.java.getDeclaredConstructor(String::class.java,
              User.PrivacyNotice.IsAtLeast16::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      return localConstructor.newInstance(
        lastAcknowledgedVersion,
        isAtLeast16,
        requiredConsents,
        mask0,
        null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: User.PrivacyNotice?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("last_acknowledged_version")
    lastAcknowledgedVersionAdapter.toJson(writer, `value`.lastAcknowledgedVersion)
    writer.name("is_at_least_16")
    isAtLeast16Adapter.toJson(writer, `value`.isAtLeast16)
    writer.name("required_consents")
    requiredConsentsAdapter.toJson(writer, `value`.requiredConsents)
    writer.endObject()
  }
}
