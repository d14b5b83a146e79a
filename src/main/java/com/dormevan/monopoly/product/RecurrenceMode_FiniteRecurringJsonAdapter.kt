/*
 * Reads and writes RecurrenceMode.FiniteRecurring as a JSON object with a single billingCycleCount
 * key, which is camelCase unlike the product keys. fromJson ignores other keys and requires that
 * one, read as a primitive int.
 */
package com.dormevan.monopoly.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull

internal class RecurrenceMode_FiniteRecurringJsonAdapter(moshi: Moshi) :
  JsonAdapter<RecurrenceMode.FiniteRecurring>() {
  /**
   * With a single key, selectName returns 0 for billingCycleCount and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("billingCycleCount")

  private val intAdapter: JsonAdapter<Int> =
    moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "billingCycleCount")

  @Suppress("UnnecessaryParentheses", "ImplicitNullableNothingType")
  override fun fromJson(reader: JsonReader): RecurrenceMode.FiniteRecurring {
    var billingCycleCount: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws unexpectedNull; an absent key throws missingProperty only
          // after the loop.
          billingCycleCount =
            intAdapter.fromJson(reader)
              ?: throw unexpectedNull("billingCycleCount", "billingCycleCount", reader)
        }
      }
    }
    reader.endObject()
    return RecurrenceMode.FiniteRecurring(
      billingCycleCount =
        billingCycleCount
          ?: throw Util.missingProperty("billingCycleCount", "billingCycleCount", reader),
    )
  }

  /**
   * For billingCycleCount 3, this writes an object whose only entry is billingCycleCount with the
   * number 3.
   */
  override fun toJson(writer: JsonWriter, value_: RecurrenceMode.FiniteRecurring?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("billingCycleCount")
    intAdapter.toJson(writer, value_.billingCycleCount)
    writer.endObject()
  }

  /**
   * 52 is 21 prefix characters, 30 for RecurrenceMode.FiniteRecurring and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("RecurrenceMode.FiniteRecurring").append(')')
  }
}
