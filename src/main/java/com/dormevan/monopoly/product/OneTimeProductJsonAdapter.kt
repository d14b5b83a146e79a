/*
 * Converts a OneTimeProduct to and from a JSON object with snake_case keys. fromJson walks the
 * object once, matching each key against the options table by index and keeping each value in a
 * nullable local. Only after the object is closed does it check that all seven values were
 * present, and then it builds the product. toJson writes the same seven keys in a fixed order.
 * Both directions share one String adapter and one primitive Long adapter, both taken from the
 * given Moshi instance at construction.
 */
package com.dormevan.monopoly.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class OneTimeProductJsonAdapter(moshi: Moshi) : JsonAdapter<OneTimeProduct>() {
  /**
   * The position of each key in this list is the index selectName returns, so the branch numbers
   * in fromJson must follow the same order.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "product_id",
      "name",
      "title",
      "description",
      "price_amount_micros",
      "price_currency_code",
      "formatted_price",
    )

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "productId")

  /**
   * Requested for the primitive long type, so priceAmountMicros is read and written as a plain
   * JSON number.
   */
  private val longAdapter: JsonAdapter<Long> =
    moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "priceAmountMicros")

  @Suppress("UnnecessaryParentheses", "ImplicitNullableNothingType")
  override fun fromJson(reader: JsonReader): OneTimeProduct {
    // Each local starts as null, meaning not yet seen; a key that appears twice keeps its last
    // value.
    var productId: String? = null
    var name: String? = null
    var title: String? = null
    var description: String? = null
    var priceAmountMicros: Long? = null
    var priceCurrencyCode: String? = null
    var formattedPrice: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returns -1 for a key not in options. Both the name and its value must be
          // consumed, or the next pass of the loop would read the value as a name.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null is rejected here with unexpectedNull, which is a different error
        // from a key that is absent.
        0 ->
          productId =
            stringAdapter.fromJson(reader)
              ?: throw unexpectedNull("productId", "product_id", reader)
        1 ->
          name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        2 ->
          title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
        3 ->
          description =
            stringAdapter.fromJson(reader)
              ?: throw unexpectedNull("description", "description", reader)
        4 -> {
          priceAmountMicros =
            longAdapter.fromJson(reader)
              ?: throw unexpectedNull("priceAmountMicros", "price_amount_micros", reader)
        }
        5 ->
          priceCurrencyCode =
            stringAdapter.fromJson(reader)
              ?: throw unexpectedNull("priceCurrencyCode", "price_currency_code", reader)
        6 ->
          formattedPrice =
            stringAdapter.fromJson(reader)
              ?: throw unexpectedNull("formattedPrice", "formatted_price", reader)
      }
    }
    reader.endObject()

    // Absent keys are caught only now, after endObject, so keys may arrive in any order; the first
    // missing one in this list throws missingProperty.
    return OneTimeProduct(
      productId = productId ?: throw missingProperty("productId", "product_id", reader),
      name = name ?: throw missingProperty("name", "name", reader),
      title = title ?: throw missingProperty("title", "title", reader),
      description =
        description ?: throw missingProperty("description", "description", reader),
      priceAmountMicros =
        priceAmountMicros
          ?: throw missingProperty("priceAmountMicros", "price_amount_micros", reader),
      priceCurrencyCode =
        priceCurrencyCode
          ?: throw missingProperty("priceCurrencyCode", "price_currency_code", reader),
      formattedPrice =
        formattedPrice ?: throw missingProperty("formattedPrice", "formatted_price", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: OneTimeProduct?) {
    // Only a non-null product can be written; wrapping with nullSafe makes a null come out as JSON
    // null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("product_id")
    stringAdapter.toJson(writer, value_.productId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("price_amount_micros")
    longAdapter.toJson(writer, value_.priceAmountMicros)
    writer.name("price_currency_code")
    stringAdapter.toJson(writer, value_.priceCurrencyCode)
    writer.name("formatted_price")
    stringAdapter.toJson(writer, value_.formattedPrice)
    writer.endObject()
  }

  /**
   * The capacity 36 is the exact length of the result: 21 characters of prefix, 14 for the type
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("OneTimeProduct").append(')')
  }
}
