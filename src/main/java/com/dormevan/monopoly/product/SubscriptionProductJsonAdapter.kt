/*
 * Reads and writes a SubscriptionProduct as a JSON object with the keys product_id, name, title,
 * description and base_plans, using Moshi. fromJson reads the keys in any order into local
 * nullable slots, matched by index against the options table, and then builds the product, so all
 * five keys must appear with non-null values. toJson always writes the same five keys in a fixed
 * order. The four strings go through one shared String adapter and the plan list through a
 * List<BasePlan> adapter, both taken from the same Moshi instance.
 */
package com.dormevan.monopoly.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [SubscriptionProduct].
 */
internal class SubscriptionProductJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionProduct>() {
    /**
     * The index order here is what selectName returns in fromJson, from 0 for product_id to 4 for
     * base_plans, so reordering or inserting a key must be mirrored in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "product_id",
        "name",
        "title",
        "description",
        "base_plans"
    )

    /**
     * One String adapter serves all four string properties in both directions.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "productId"
    )
    /**
     * Built from a parameterized List<BasePlan> type so that each element is read and written by
     * the adapter Moshi has for BasePlan.
     */
    private val basePlansAdapter: JsonAdapter<List<BasePlan>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, BasePlan::class.java),
        emptySet(),
        "basePlans"
    )

    override fun fromJson(reader: JsonReader): SubscriptionProduct {
        var productId: String? = null
        var name: String? = null
        var title: String? = null
        var description: String? = null
        var basePlans: List<BasePlan>? = null

        reader.beginObject()
        // If a key appears twice, the later value wins, because each branch only reassigns its
        // local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here at once, naming the JSON key, and does not
                // wait for the missing-property check below.
                0 -> productId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productId", "product_id", reader)

                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)

                2 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                3 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)

                4 -> {
                    basePlans = basePlansAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("basePlans", "base_plans", reader)
                }

                -1 -> {
                    // An unknown key selects -1, and both its name and its value must be skipped
                    // so the reader stays positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any absent key throws here; for example, an object with product_id, name, title and
        // description but no base_plans fails with a missing base_plans error.
        return SubscriptionProduct(
            productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty(
                "description",
                "description",
                reader
            ),
            basePlans = basePlans ?: throw Util.missingProperty(
                "basePlans",
                "base_plans",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionProduct?) {
        // A null value is refused and never written as JSON null; callers who need null output
        // must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value.productId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("base_plans")
        basePlansAdapter.toJson(writer, value.basePlans)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SubscriptionProduct)"
}
