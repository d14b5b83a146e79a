/*
 * Reads and writes a Severity rule as a JSON object whose "value" holds a list of name/flag
 * entries. fromJson must see the whole object: it loops until hasNext is false, keeping the latest
 * "value" and skipping unknown keys, then closes the object and builds the rule, throwing if
 * "value" was missing or null. toJson writes the same single-key shape.
 */
package com.dormevan.ralvolix.domain.network.entities.sampling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SamplingRuleEntity_SeverityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SamplingRuleEntity.Severity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val valueAdapter: JsonAdapter<List<SamplingRuleEntity.NamedEntry>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SamplingRuleEntity.NamedEntry::class.java), emptySet(), "value")

  public override fun fromJson(reader: JsonReader): SamplingRuleEntity.Severity {
    var value__: List<SamplingRuleEntity.NamedEntry>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An empty array is accepted and gives a Severity with an empty list; only null throws.
          value__ = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SamplingRuleEntity.Severity(
        value__ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SamplingRuleEntity.Severity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // For Severity(listOf(NamedEntry("a", true))) this writes
    // {"value":[{"name":"a","value":true}]}.
    writer.beginObject()
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SamplingRuleEntity.Severity").append(')') }
}
