/*
 * Converts Offer objects to and from JSON objects with snake_case keys, using Moshi. Reading
 * stores each of the six fields in a nullable local as keys are scanned. It builds the Offer only
 * after the object closes, so keys may arrive in any order. Writing emits the same six keys in a
 * fixed order. Values go through three delegate adapters taken from the Moshi instance at
 * construction, and one of them serves all four String fields.
 */
package com.dormevan.monopoly.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class OfferJsonAdapter(moshi: Moshi) : JsonAdapter<Offer>() {

    /**
     * Key order here fixes the index that selectName returns, so it must stay in step with the 0–5
     * branches in fromJson; for example, "offer_tags" is index 3.
     */
    val options: JsonReader.Options = JsonReader.Options.of("product_id", "base_plan_id", "offer_id", "offer_tags", "offer_token", "pricing_phases")

    /**
     * Despite its name, this String adapter serves productId, basePlanId, offerId and offerToken
     * alike.
     */
    val productIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")

    val offerTagsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "offerTags")

    val pricingPhasesAdapter: JsonAdapter<List<PricingPhase>> = moshi.adapter(Types.newParameterizedType(List::class.java, PricingPhase::class.java), emptySet(), "pricingPhases")

    override fun fromJson(reader: JsonReader): Offer {
        var productId: String? = null
        var basePlanId: String? = null
        var offerId: String? = null
        var offerTags: List<String>? = null
        var offerToken: String? = null
        var pricingPhases: List<PricingPhase>? = null
        reader.beginObject()
        // A key repeated in the input overwrites the earlier value, since each branch just
        // reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A known key whose JSON value is null fails at once with unexpectedNull rather
                // than being left unset.
                0 -> productId =
                    productIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "productId",
                        "product_id",
                        reader
                    )
                1 -> basePlanId =
                    productIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "basePlanId",
                        "base_plan_id",
                        reader
                    )
                2 -> offerId =
                    productIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "offerId",
                        "offer_id",
                        reader
                    )
                3 -> offerTags =
                    offerTagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "offerTags",
                        "offer_tags",
                        reader
                    )
                4 -> offerToken =
                    productIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "offerToken",
                        "offer_token",
                        reader
                    )
                5 -> pricingPhases =
                    pricingPhasesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pricingPhases",
                        "pricing_phases",
                        reader
                    )
                -1 -> {
                    // Unknown keys give -1, and both the name and the value are skipped so the
                    // reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If any of the six keys is absent from the object, its local stays null and
        // missingProperty is thrown here, after endObject has already consumed the closing brace.
        return Offer(
            productId ?: throw Util.missingProperty("productId", "product_id", reader),
            basePlanId ?: throw Util.missingProperty("basePlanId", "base_plan_id", reader),
            offerId ?: throw Util.missingProperty("offerId", "offer_id", reader),
            offerTags ?: throw Util.missingProperty("offerTags", "offer_tags", reader),
            offerToken ?: throw Util.missingProperty("offerToken", "offer_token", reader),
            pricingPhases ?: throw Util.missingProperty("pricingPhases", "pricing_phases", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Offer?) {
        // A null Offer is rejected rather than written as JSON null; callers that need that must
        // wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        productIdAdapter.toJson(writer, value_.productId)
        writer.name("base_plan_id")
        productIdAdapter.toJson(writer, value_.basePlanId)
        writer.name("offer_id")
        productIdAdapter.toJson(writer, value_.offerId)
        writer.name("offer_tags")
        offerTagsAdapter.toJson(writer, value_.offerTags)
        writer.name("offer_token")
        productIdAdapter.toJson(writer, value_.offerToken)
        writer.name("pricing_phases")
        pricingPhasesAdapter.toJson(writer, value_.pricingPhases)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Offer)"
}
