/*
 * Converts PicoNetworkUser to and from a JSON object with the keys ids, info and additional_info.
 * These are handled by a string-to-string map adapter, a PicoNetworkBaseUserInfo adapter and a
 * string-to-any map adapter, all resolved from Moshi when the adapter is built. fromJson accepts
 * the keys in any order, skips unknown ones, and requires all three to be present and non-null.
 * toJson writes them in options order.
 */
package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PicoNetworkUserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PicoNetworkUser>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ids", "info", "additional_info")

  /**
   * Types.newParameterizedType builds the runtime Map<String, String> type, because a class
   * literal alone cannot carry the generic arguments.
   */
  private val mapStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "ids")

  private val infoAdapter: JsonAdapter<PicoNetworkBaseUserInfo> =
      moshi.adapter(PicoNetworkBaseUserInfo::class.java, emptySet(), "info")

  /**
   * The values are typed Any, so any nested structure is left to Moshi's adapter for Any.
   */
  private val mapStringAnyAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "additionalInfo")

  /**
   * 37 is the length of "GeneratedJsonAdapter(PicoNetworkUser)": 21 + 15 + 1.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PicoNetworkUser").append(')') }

  override fun fromJson(reader: JsonReader): PicoNetworkUser {
    var ids: Map<String, String>? = null
    var info: PicoNetworkBaseUserInfo? = null
    var additionalInfo: Map<String, Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ids = mapStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids",
            "ids", reader)
        1 -> info = infoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info", "info",
            reader)
        // An empty JSON object is accepted as an empty map; only JSON null is rejected here.
        2 -> additionalInfo = mapStringAnyAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("additionalInfo", "additional_info", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object is closed before the required fields are checked, so a missing key is reported
    // only after the whole user object has been read.
    reader.endObject()
    return PicoNetworkUser(
        ids = ids ?: throw Util.missingProperty("ids", "ids", reader),
        info = info ?: throw Util.missingProperty("info", "info", reader),
        additionalInfo = additionalInfo ?: throw Util.missingProperty("additionalInfo",
            "additional_info", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PicoNetworkUser?) {
    // Refuses a null user instead of writing JSON null; wrapping the adapter with nullSafe allows
    // it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ids")
    mapStringStringAdapter.toJson(writer, value_.ids)
    writer.name("info")
    infoAdapter.toJson(writer, value_.info)
    writer.name("additional_info")
    mapStringAnyAdapter.toJson(writer, value_.additionalInfo)
    writer.endObject()
  }
}
