/*
 * Reads and writes RecurrenceMode.NonRecurring as a JSON object that carries no data: any entries
 * in the input are skipped, and the output is an empty object.
 */
package com.dormevan.monopoly.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class RecurrenceMode_NonRecurringJsonAdapter(moshi: Moshi) :
  JsonAdapter<RecurrenceMode.NonRecurring>() {
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun fromJson(reader: JsonReader): RecurrenceMode.NonRecurring {
    // The input must still be an object; beginObject fails on a bare string, number or null.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecurrenceMode.NonRecurring()
  }

  override fun toJson(writer: JsonWriter, value_: RecurrenceMode.NonRecurring?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.endObject()
  }

  /**
   * 49 is 21 prefix characters, 27 for RecurrenceMode.NonRecurring and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("RecurrenceMode.NonRecurring").append(')')
  }
}
