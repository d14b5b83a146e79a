/*
 * Converts a PricingPhase to and from a JSON object. fromJson matches keys against the options
 * table by index and keeps each value in a nullable local until the object closes. It then
 * requires all five values before it builds the phase. toJson writes the five keys in the same
 * order as options. Period and RecurrenceMode values are passed to adapters looked up from the
 * given Moshi instance, alongside shared String and primitive Long adapters.
 */
package com.dormevan.monopoly.product

import com.dormevan.monopoly.Period
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class PricingPhaseJsonAdapter(moshi: Moshi) : JsonAdapter<PricingPhase>() {
  /**
   * Order matters: selectName returns a key's index in this list, and the when branches in
   * fromJson use those indices, so 0 is period and 4 is recurrence_mode.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "period",
      "formatted_price",
      "price_amount_micros",
      "price_currency_code",
      "recurrence_mode",
    )

  private val periodAdapter: JsonAdapter<Period> = moshi.adapter(Period::class.java, emptySet(), "period")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "formattedPrice")

  private val longAdapter: JsonAdapter<Long> =
    moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "priceAmountMicros")

  /**
   * The nested recurrence_mode value goes to whatever adapter Moshi supplies for the
   * RecurrenceMode type, so that adapter decides its JSON shape.
   */
  private val recurrenceModeAdapter: JsonAdapter<RecurrenceMode> =
    moshi.adapter(RecurrenceMode::class.java, emptySet(), "recurrenceMode")

  override fun fromJson(reader: JsonReader): PricingPhase {
    var period: Period? = null
    var formattedPrice: String? = null
    var priceAmountMicros: Long? = null
    var priceCurrencyCode: String? = null
    var recurrenceMode: RecurrenceMode? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped: the name and then its value are skipped so the reader stays
          // aligned on the next name.
          reader.skipName()
          reader.skipValue()
        }
        // A value that is present but null fails at once with unexpectedNull, which names both the
        // property and its JSON key.
        0 ->
          period = periodAdapter.fromJson(reader)
            ?: throw unexpectedNull("period", "period", reader)
        1 ->
          formattedPrice =
            stringAdapter.fromJson(reader)
              ?: throw unexpectedNull("formattedPrice", "formatted_price", reader)
        2 ->
          priceAmountMicros =
            longAdapter.fromJson(reader)
              ?: throw unexpectedNull("priceAmountMicros", "price_amount_micros", reader)
        3 ->
          priceCurrencyCode =
            stringAdapter.fromJson(reader)
              ?: throw unexpectedNull("priceCurrencyCode", "price_currency_code", reader)
        4 ->
          recurrenceMode =
            recurrenceModeAdapter.fromJson(reader)
              ?: throw unexpectedNull("recurrenceMode", "recurrence_mode", reader)
      }
    }
    reader.endObject()

    // Missing keys are reported only here, once the whole object has been read. For input holding
    // only period, formatted_price would be the first to throw missingProperty.
    return PricingPhase(
      period = period ?: throw missingProperty("period", "period", reader),
      formattedPrice =
        formattedPrice ?: throw missingProperty("formattedPrice", "formatted_price", reader),
      priceAmountMicros =
        priceAmountMicros
          ?: throw missingProperty("priceAmountMicros", "price_amount_micros", reader),
      priceCurrencyCode =
        priceCurrencyCode
          ?: throw missingProperty("priceCurrencyCode", "price_currency_code", reader),
      recurrenceMode =
        recurrenceMode ?: throw missingProperty("recurrenceMode", "recurrence_mode", reader),
    )
  }

  /**
   * A null value throws rather than writing JSON null; callers that write nullable phases must
   * wrap the adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: PricingPhase?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("period")
    periodAdapter.toJson(writer, value.period)
    writer.name("formatted_price")
    stringAdapter.toJson(writer, value.formattedPrice)
    writer.name("price_amount_micros")
    longAdapter.toJson(writer, value.priceAmountMicros)
    writer.name("price_currency_code")
    stringAdapter.toJson(writer, value.priceCurrencyCode)
    writer.name("recurrence_mode")
    recurrenceModeAdapter.toJson(writer, value.recurrenceMode)
    writer.endObject()
  }

  /**
   * Capacity 34 equals 21 prefix characters, 12 for PricingPhase and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("PricingPhase").append(')')
  }
}
