/*
 * Converts a TransactionResponse to and from a JSON object with the keys "product_id" and
 * "error_code". It uses a String adapter from Moshi for the required product id and a nullable Int
 * adapter for the optional error code. Reading skips unknown keys and fails if product_id is null
 * or absent, while writing emits both keys and rejects a null value.
 */
package com.dormevan.monopoly.contracts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OraclePurchaseVerifier_Response_TransactionResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OraclePurchaseVerifier.Response.TransactionResponse>() {
    /**
     * The order of the keys matters: selectName returns 0 for product_id and 1 for error_code, and
     * these match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_id", "error_code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "productId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        setOf(), "errorCode")

    public override fun fromJson(reader: JsonReader):
            OraclePurchaseVerifier.Response.TransactionResponse {
        var productId: String? = null
        var errorCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                    "product_id", reader)
                // If error_code is absent or JSON null, errorCode stays null.
                1 -> errorCode = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A product_id that was never seen leaves productId null here, so missingProperty is
        // thrown only after the whole object has been read.
        return OraclePurchaseVerifier.Response.TransactionResponse(
            productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
            errorCode = errorCode
        )
    }

    public override fun toJson(writer: JsonWriter,
            value: OraclePurchaseVerifier.Response.TransactionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value.productId)
        writer.name("error_code")
        nullableIntAdapter.toJson(writer, value.errorCode)
        writer.endObject()
    }

    public override fun toString(): String =
            "GeneratedJsonAdapter(OraclePurchaseVerifier.Response.TransactionResponse)"
}
