/*
 * Reads and writes RecurrenceMode.InfiniteRecurring, which has no properties, as a JSON object.
 * Reading accepts any object and skips every entry, and writing a non-null value emits an empty
 * object.
 */
package com.dormevan.monopoly.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class RecurrenceMode_InfiniteRecurringJsonAdapter(moshi: Moshi) :
  JsonAdapter<RecurrenceMode.InfiniteRecurring>() {
  /**
   * With no names listed, selectName returns -1 for every key, so each entry goes to the skip
   * branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun fromJson(reader: JsonReader): RecurrenceMode.InfiniteRecurring {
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
    return RecurrenceMode.InfiniteRecurring()
  }

  override fun toJson(writer: JsonWriter, value_: RecurrenceMode.InfiniteRecurring?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.endObject()
  }

  /**
   * 54 is 21 prefix characters, 32 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(54) {
    append("GeneratedJsonAdapter(").append("RecurrenceMode.InfiniteRecurring").append(')')
  }
}
