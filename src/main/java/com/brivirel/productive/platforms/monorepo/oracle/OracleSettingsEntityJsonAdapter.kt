/*
 * Reads and writes the settings object field by field with Moshi, passing each value to an adapter
 * built once in the constructor. Reading gathers the four values into locals and builds the entity
 * only after the closing brace, so keys may come in any order. A key that is missing and a key set
 * to JSON null both end up as null here. Writing emits the keys in a fixed order.
 */
package com.brivirel.productive.platforms.monorepo.oracle

import com.brivirel.productive.platforms.monorepo.oracle.OracleSettingsEntity.WebPaywallEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OracleSettingsEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OracleSettingsEntity>() {
  /**
   * The order of these names sets the indexes that selectName returns in fromJson, so reordering
   * them means changing the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("web_paywalls",
      "playful_paywall_enabled", "playful_paywall_product_ids", "is_in_app_tracking_enabled")

  private val nullableMapOfStringNullableWebPaywallEntityAdapter:
      JsonAdapter<Map<String, WebPaywallEntity>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, WebPaywallEntity::class.java), emptySet(), "webPaywalls")

  /**
   * The boxed Boolean type lets JSON null map to a Kotlin null, and both boolean fields share this
   * adapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isPlayfulPaywallEnabled")

  private val nullableStringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "playfulPaywallProductIds")

  override fun toString(): String = "GeneratedJsonAdapter(OracleSettingsEntity)"

  /**
   * If a key appears twice, the later value overwrites the earlier one. For example, two
   * "playful_paywall_enabled" entries of true then false give false.
   */
  override fun fromJson(reader: JsonReader): OracleSettingsEntity {
    var webPaywalls: Map<String, WebPaywallEntity>? = null
    var isPlayfulPaywallEnabled: Boolean? = null
    var playfulPaywallProductIds: List<String>? = null
    var isInAppTrackingEnabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next name against options and returns its index, or -1 for any name
      // not in the list.
      when (reader.selectName(options)) {
        0 -> webPaywalls = nullableMapOfStringNullableWebPaywallEntityAdapter.fromJson(reader)
        1 -> isPlayfulPaywallEnabled = nullableBooleanAdapter.fromJson(reader)
        2 -> playfulPaywallProductIds = nullableStringListAdapter.fromJson(reader)
        3 -> isInAppTrackingEnabled = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so an empty object {} yields an entity with all four fields null.
    return OracleSettingsEntity(
        webPaywalls = webPaywalls,
        isPlayfulPaywallEnabled = isPlayfulPaywallEnabled,
        playfulPaywallProductIds = playfulPaywallProductIds,
        isInAppTrackingEnabled = isInAppTrackingEnabled
    )
  }

  /**
   * Moshi decides whether a null field is written as null or left out, based on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: OracleSettingsEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("web_paywalls")
    nullableMapOfStringNullableWebPaywallEntityAdapter.toJson(writer, value_.webPaywalls)
    writer.name("playful_paywall_enabled")
    nullableBooleanAdapter.toJson(writer, value_.isPlayfulPaywallEnabled)
    writer.name("playful_paywall_product_ids")
    nullableStringListAdapter.toJson(writer, value_.playfulPaywallProductIds)
    writer.name("is_in_app_tracking_enabled")
    nullableBooleanAdapter.toJson(writer, value_.isInAppTrackingEnabled)
    writer.endObject()
  }
}
