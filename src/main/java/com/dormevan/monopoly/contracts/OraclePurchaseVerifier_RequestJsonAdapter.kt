/*
 * Converts OraclePurchaseVerifier.Request to and from a JSON object whose only recognized key is
 * "purchases". The list itself is handled by a Moshi list adapter, which finds the Purchase
 * element adapter through the same Moshi instance. Reading keeps the value in a local while
 * scanning keys and builds the Request only after the object closes.
 */
package com.dormevan.monopoly.contracts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OraclePurchaseVerifier_RequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OraclePurchaseVerifier.Request>() {
  private val options: JsonReader.Options = JsonReader.Options.of("purchases")

  private val purchasesAdapter: JsonAdapter<List<OraclePurchaseVerifier.Request.Purchase>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OraclePurchaseVerifier.Request.Purchase::class.java), emptySet(), "purchases")

  override fun fromJson(reader: JsonReader): OraclePurchaseVerifier.Request? {
    var purchases: List<OraclePurchaseVerifier.Request.Purchase>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "purchases" and -1 for any other key; unknown keys are skipped
      // along with their values, so extra fields do not cause an error.
      when (reader.selectName(options)) {
        // A JSON null for purchases throws here, so the value is never left unset.
        0 -> purchases = purchasesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("purchases", "purchases", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails here as a missing property; if the key appears twice, the
    // last value wins.
    return OraclePurchaseVerifier.Request(
        purchases = purchases ?: throw Util.missingProperty("purchases", "purchases", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OraclePurchaseVerifier.Request?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("purchases")
    purchasesAdapter.toJson(writer, value.purchases)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("OraclePurchaseVerifier.Request").append(')') }
  }
