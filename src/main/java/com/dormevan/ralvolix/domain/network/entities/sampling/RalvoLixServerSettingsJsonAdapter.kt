/*
 * Reads and writes RalvoLixServerSettings as a JSON object with the keys send_next_batch_interval
 * and rules. The constructor gets a float adapter and a list-of-SamplingRuleEntity adapter from
 * Moshi once, and fromJson and toJson hand each field's value to them. fromJson accepts the keys
 * in any order, stores them in nullable locals, skips unknown keys, and builds the object only
 * after the closing brace, so both keys must be present.
 */
package com.dormevan.ralvolix.domain.network.entities.sampling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RalvoLixServerSettingsJsonAdapter(moshi: Moshi) :
    JsonAdapter<RalvoLixServerSettings>() {
  /**
   * The position of each name sets its index: selectName returns 0 for send_next_batch_interval
   * and 1 for rules, which matches the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("send_next_batch_interval",
      "rules")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "sendNextBatchInterval")

  private val rulesAdapter: JsonAdapter<List<SamplingRuleEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SamplingRuleEntity::class.java),
      emptySet(), "rules")

  public override fun fromJson(reader: JsonReader): RalvoLixServerSettings {
    var sendNextBatchInterval: Float? = null
    var rules: List<SamplingRuleEntity>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null fails here with unexpectedNull. A key that is absent fails later, with
          // missingProperty.
          sendNextBatchInterval = floatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("sendNextBatchInterval", "send_next_batch_interval", reader)
        }
        1 -> {
          rules = rulesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rules", "rules",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value are both skipped, so the reader moves on to the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the last value wins, because each occurrence overwrites the local.
    return RalvoLixServerSettings(
        sendNextBatchInterval = sendNextBatchInterval ?: throw
            Util.missingProperty("sendNextBatchInterval", "send_next_batch_interval", reader),
        rules = rules ?: throw Util.missingProperty("rules", "rules", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RalvoLixServerSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("send_next_batch_interval")
    floatAdapter.toJson(writer, value_.sendNextBatchInterval)
    writer.name("rules")
    rulesAdapter.toJson(writer, value_.rules)
    writer.endObject()
  }

  /**
   * The number 47 only sets the builder's starting capacity, and the builder grows if it needs
   * more room.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("RalvoLixServerSettings").append(')')
  }
}
