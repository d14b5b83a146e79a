/*
 * Reads and writes one web paywall entry, which must have a non-null link and a products map. The
 * reader collects both values in any order, skips unknown keys and builds the entry only after the
 * object closes. A key that is present but null and a key that is absent fail with different
 * errors.
 */
package com.brivirel.productive.platforms.monorepo.oracle

import com.brivirel.productive.platforms.monorepo.oracle.OracleSettingsEntity.WebPaywallEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OracleSettingsEntity_WebPaywallEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WebPaywallEntity>() {
  /**
   * The indexes 0 and 1 in fromJson follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("link", "products")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "link")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "products")

  override fun toString(): String = "GeneratedJsonAdapter(OracleSettingsEntity.WebPaywallEntity)"

  override fun fromJson(reader: JsonReader): WebPaywallEntity {
    var link: String? = null
    var products: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // This fires when "link" is present but set to JSON null. An absent "link" is caught later
        // by missingProperty instead.
        0 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
            reader)
        1 -> products = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products",
            "products", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The entry is built only after endObject, so a missing key is found once the whole object has
    // been read. For example, {"link":"x"} throws for "products".
    return WebPaywallEntity(
        link = link ?: throw Util.missingProperty("link", "link", reader),
        products = products ?: throw Util.missingProperty("products", "products", reader)
    )
  }

  /**
   * Both fields are non-null, so each key is always written with a value.
   */
  override fun toJson(writer: JsonWriter, value_: WebPaywallEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("products")
    mapOfStringStringAdapter.toJson(writer, value_.products)
    writer.endObject()
  }
}
