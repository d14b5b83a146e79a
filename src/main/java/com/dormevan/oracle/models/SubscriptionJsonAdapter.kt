/*
 * Converts the [Subscription] model to and from JSON with Moshi, using five JSON names. fromJson
 * decodes each known key with one of four delegate adapters and clears a mask bit for every field
 * except the product id. The product id has no bit because it has no default and must be present.
 * After the loop, the mask selects either the direct constructor or the cached reflective defaults
 * constructor. toJson writes all five properties back under the same names.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * JsonAdapter for [Subscription].
 */
public class SubscriptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Subscription>() {
  /**
   * The index of each name must match its when branch and mask bit in fromJson: product_id is 0
   * and status is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("product_id",
      "features",
      "plan_id",
      "secondary_apps",
      "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Decodes the features array into a Set of strings, so duplicate entries in the JSON collapse
   * into one.
   */
  private val featuresAdapter: JsonAdapter<Set<String>> = moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java), emptySet(), "features")

  /**
   * Nullable, so a JSON null for plan_id is accepted and stored as null.
   */
  private val planIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "planId")

  private val secondaryAppsAdapter: JsonAdapter<List<SecondaryApp?>> = moshi.adapter(Types.newParameterizedType(List::class.java, SecondaryApp::class.java), emptySet(), "secondaryApps")

  @Volatile
  private var cachedConstructor: Constructor<Subscription>? = null

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Subscription").append(')') }

  public override fun fromJson(reader: JsonReader): Subscription {
    var id: String? = null
    var features: Set<String>? = null
    var planId: String? = null
    var secondaryApps: List<SecondaryApp?>? = null
    var status: String? = null
    // All bits start set, and fields 1 to 4 clear bits 1 to 4. Bit 0 is never cleared, because id
    // is handled separately.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // No mask bit is cleared for id. A JSON null here throws unexpectedNull, while a missing
          // key is caught after the loop by Util.missingProperty on both construction paths.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "product_id",
              reader)
        }
        1 -> {
          features = featuresAdapter.fromJson(reader) ?: throw Util.unexpectedNull("features",
              "features", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          planId = planIdAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          secondaryApps = secondaryAppsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secondaryApps", "secondary_apps", reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask = mask and 0xffffffef.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xffffffe1 is -1 with bits 1 to 4 cleared (0x1e = 2 + 4 + 8 + 16), so it means features,
    // plan_id, secondary_apps and status were all present. If, for example, status is missing, the
    // mask is 0xfffffff1 and the else branch runs.
    if (mask == 0xffffffe1.toInt()) {
      // All parameters present, allocate using full param array constructor
      @Suppress(names = ["UNCHECKED_CAST"])
      return Subscription(
          id = id ?: throw Util.missingProperty("id", "product_id", reader),
          features = features as Set<String>,
          planId = planId,
          secondaryApps = secondaryApps as List<SecondaryApp>,
          status = status as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress(names = ["CAST_NEVER_SUCCEEDS"])
      val localConstructor: Constructor<Subscription> = this.cachedConstructor ?:
          Subscription::class.java.getDeclaredConstructor(String::class.java, Set::class.java,
          String::class.java, List::class.java, String::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The constructor is cached after the first lookup, as in the other adapters.
        this.cachedConstructor = it
      }
      // id is checked before the call, so a missing product_id throws missingProperty instead of
      // reaching the constructor. Absent fields are passed as null, with their mask bits still
      // set.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "product_id", reader),
          features,
          planId,
          secondaryApps,
          status,
          mask,
          null
      )
    }
  }

  /**
   * Writes all five keys in options order. A null Subscription throws and needs nullSafe, and a
   * null planId goes through the nullable adapter.
   */
  public override fun toJson(writer: JsonWriter, value: Subscription?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("features")
    featuresAdapter.toJson(writer, value.features)
    writer.name("plan_id")
    planIdAdapter.toJson(writer, value.planId)
    writer.name("secondary_apps")
    secondaryAppsAdapter.toJson(writer, value.secondaryApps)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
