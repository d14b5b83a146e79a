/*
 * Reads and writes OraclePurchaseVerifier.Request.Purchase as a JSON object with five keys.
 * Parsing stores each recognized key in a nullable local and skips unknown keys. The Purchase is
 * built only after endObject. orderId, packageName and productId may be absent or null, while
 * purchaseTime and purchaseToken are required and must not be null. Writing emits the keys in the
 * same order as the read options.
 */
package com.dormevan.monopoly.contracts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OraclePurchaseVerifier_Request_PurchaseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OraclePurchaseVerifier.Request.Purchase>() {
  private val options: JsonReader.Options = JsonReader.Options.of("orderId", "packageName",
      "productId", "purchaseTime", "purchaseToken")

  /**
   * One nullable String adapter is shared by orderId, packageName and productId, so any of them
   * accepts a JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "orderId")

  /**
   * The adapter is looked up for the primitive long type because purchaseTime is stored as a
   * non-nullable Long.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "purchaseTime")

  /**
   * A separate non-null String adapter serves purchaseToken, and together with the null check in
   * fromJson it keeps a null token from passing through.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "purchaseToken")

  override fun fromJson(reader: JsonReader): OraclePurchaseVerifier.Request.Purchase? {
    var orderId: String? = null
    var packageName: String? = null
    var productId: String? = null
    var purchaseTime: Long? = null
    var purchaseToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The branch numbers follow the order of the names in options (0 orderId through 4
      // purchaseToken), so reordering those names means renumbering these branches.
      when (reader.selectName(options)) {
        0 -> orderId = nullableStringAdapter.fromJson(reader)
        1 -> packageName = nullableStringAdapter.fromJson(reader)
        2 -> productId = nullableStringAdapter.fromJson(reader)
        3 -> purchaseTime = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("purchaseTime", "purchaseTime", reader)
        4 -> purchaseToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("purchaseToken", "purchaseToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only here, after the whole object is read. A key that is absent
    // is reported as a missing property, while a key present with a null value has already failed
    // above as an unexpected null.
    return OraclePurchaseVerifier.Request.Purchase(
        packageName = packageName,
        orderId = orderId,
        productId = productId,
        purchaseTime = purchaseTime ?: throw Util.missingProperty("purchaseTime", "purchaseTime",
            reader),
        purchaseToken = purchaseToken ?: throw Util.missingProperty("purchaseToken",
            "purchaseToken", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OraclePurchaseVerifier.Request.Purchase?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderId")
    nullableStringAdapter.toJson(writer, value.orderId)
    writer.name("packageName")
    nullableStringAdapter.toJson(writer, value.packageName)
    writer.name("productId")
    nullableStringAdapter.toJson(writer, value.productId)
    writer.name("purchaseTime")
    longAdapter.toJson(writer, value.purchaseTime)
    writer.name("purchaseToken")
    stringAdapter.toJson(writer, value.purchaseToken)
    writer.endObject()
  }

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("OraclePurchaseVerifier.Request.Purchase")
      append(')') }
  }
