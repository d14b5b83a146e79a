/*
 * Reads and writes PicoNetworkTimezoneInfo as a JSON object with the keys seconds, name and
 * daylight_saving, using one sub-adapter per value type obtained from Moshi at construction.
 * fromJson gathers values into local nullables, skips unknown keys, and builds the object only
 * when all three are present and non-null. toJson writes the keys in the same order as the options
 * table.
 */
package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PicoNetworkTimezoneInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PicoNetworkTimezoneInfo>() {
  /**
   * selectName returns the index in this list, so seconds is 0, name is 1 and daylight_saving is
   * 2, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("seconds", "name", "daylight_saving")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "seconds")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "daylightSaving")

  /**
   * 45 is the length of "GeneratedJsonAdapter(PicoNetworkTimezoneInfo)": 21 + 23 + 1.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PicoNetworkTimezoneInfo").append(')') }

  override fun fromJson(reader: JsonReader): PicoNetworkTimezoneInfo {
    var name: String? = null
    var seconds: Int? = null
    var daylightSaving: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null, such as "seconds": null, throws here even though the key exists.
        0 -> seconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seconds",
            "seconds", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> daylightSaving = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("daylightSaving", "daylight_saving", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Absence checks come after endObject and run in argument order, so an object holding only
    // name fails on seconds.
    reader.endObject()
    return PicoNetworkTimezoneInfo(
        seconds = seconds ?: throw Util.missingProperty("seconds", "seconds", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        daylightSaving = daylightSaving ?: throw Util.missingProperty("daylightSaving",
            "daylight_saving", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PicoNetworkTimezoneInfo?) {
    // Refuses a null value instead of emitting JSON null; wrap with nullSafe to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("seconds")
    intAdapter.toJson(writer, value_.seconds)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("daylight_saving")
    booleanAdapter.toJson(writer, value_.daylightSaving)
    writer.endObject()
  }
}
