/*
 * Converts SamplingRuleEntity.Spooners to and from a JSON object that holds one boolean under the
 * key value. fromJson scans the object, passes the value key to a boolean adapter that Moshi
 * supplies at construction, and skips every other key. It builds the instance only after
 * endObject. toJson writes that one key back.
 */
package com.dormevan.ralvolix.domain.network.entities.sampling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SamplingRuleEntity_SpoonersJsonAdapter(moshi: Moshi) :
    JsonAdapter<SamplingRuleEntity.Spooners>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val valueAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "value")

  public override fun fromJson(reader: JsonReader): SamplingRuleEntity.Spooners {
    var value__: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws unexpectedNull. A missing key throws missingProperty when the
          // object is built below. A repeated key keeps its last value.
          value__ = valueAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("value__", "value", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SamplingRuleEntity.Spooners(
        value = value__ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SamplingRuleEntity.Spooners?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  /**
   * The capacity of 49 is exactly the label's length: 21 characters for the prefix, 27 for the
   * type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SamplingRuleEntity.Spooners").append(')')
  }
}
