/*
 * Reads and writes a NamedEntry as a JSON object with a string "name" and a boolean "value", the
 * element type of the Severity, Categories and Experiments lists. Keys may arrive in any order:
 * selectName gives 0 for "name", 1 for "value" and -1 for others, which are skipped. Both fields
 * are required and non-null, and toJson always writes name before value.
 */
package com.dormevan.ralvolix.domain.network.entities.sampling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SamplingRuleEntity_NamedEntryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SamplingRuleEntity.NamedEntry>() {
  /**
   * The order here fixes the indices tested in fromJson; reordering the strings without updating
   * the when branches would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name"
      )

  private val valueAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "value")

  public override fun fromJson(reader: JsonReader): SamplingRuleEntity.NamedEntry {
    var name: String? = null
    var value__: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        1 -> {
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
    // name is checked first, so an object missing both fields reports the missing name.
    return SamplingRuleEntity.NamedEntry(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        value = value__ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SamplingRuleEntity.NamedEntry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("SamplingRuleEntity.NamedEntry").append(')') }
}
