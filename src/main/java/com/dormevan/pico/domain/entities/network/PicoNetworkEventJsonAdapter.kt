/*
 * Converts a PicoNetworkEvent with an untyped data payload to and from a JSON object using Moshi,
 * handing each field to a sub-adapter that is resolved once in the constructor. fromJson matches
 * keys against a fixed options table and collects the values into local nullables. Only after the
 * whole object is consumed does it check that the six required fields arrived. toJson writes the
 * same seven keys in the same order. The reader and writer come from the caller, and the adapter
 * keeps no state between calls.
 */
package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PicoNetworkEventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PicoNetworkEvent<Any?>>() {
  /**
   * Positions in this list are the indices that selectName returns, so the when branches in
   * fromJson must keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "timestamp",
      "request_timestamp", "app", "user", "type", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * One adapter, resolved for the primitive double type, serves both timestamp and
   * request_timestamp.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "timestamp")

  private val userAdapter: JsonAdapter<PicoNetworkUser> = moshi.adapter(PicoNetworkUser::class.java,
      emptySet(), "user")

  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "data")

  /**
   * Capacity 38 is the exact length of "GeneratedJsonAdapter(PicoNetworkEvent)": 21 + 16 + 1.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PicoNetworkEvent").append(')') }

  override fun fromJson(reader: JsonReader): PicoNetworkEvent<Any?> {
    var id: String? = null
    var timestamp: Double? = null
    var requestTimestamp: Double? = null
    var app: String? = null
    var user: PicoNetworkUser? = null
    var type: String? = null
    var data: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        // A present key holding JSON null is rejected here, apart from an absent key, which is
        // caught after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> timestamp = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        2 -> requestTimestamp = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("requestTimestamp", "request_timestamp", reader)
        3 -> app = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("app", "app", reader)
        4 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user",
            reader)
        5 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // data is the only field without a null check, so an explicit null and an absent key both
        // leave it null.
        6 -> data = anyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader at the next key for hasNext.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-property checks run after endObject, so an event that lacks id fails only once
    // the object has been fully read.
    return PicoNetworkEvent(
        id = id ?: throw
            Util.missingProperty("id", "id", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        requestTimestamp = requestTimestamp ?: throw
            Util.missingProperty("requestTimestamp", "request_timestamp", reader),
        app = app ?: throw Util.missingProperty("app", "app", reader),
        user = user ?: throw Util.missingProperty("user", "user", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: PicoNetworkEvent<Any?>?) {
    // Null is refused rather than written as JSON null; callers who need that wrap the adapter
    // with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("timestamp")
    doubleAdapter.toJson(writer, value_.timestamp)
    writer.name("request_timestamp")
    doubleAdapter.toJson(writer, value_.requestTimestamp)
    writer.name("app")
    stringAdapter.toJson(writer, value_.app)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("data")
    anyAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
