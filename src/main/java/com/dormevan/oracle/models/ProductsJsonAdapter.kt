/*
 * Reads and writes Products as a JSON object whose keys consumables, non_consumables and
 * subscriptions each hold a list, handled by list adapters taken from the Moshi instance at
 * construction. fromJson records in a bit mask which keys it read. It then calls the plain
 * constructor when all three were read, or a cached reflective constructor that fills the missing
 * ones from defaults. toJson writes all three keys in a fixed order.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class ProductsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Products>() {
    /**
     * selectName returns the matched key's position in this list, so 0, 1 and 2 select the
     * branches below and any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("consumables",
        "non_consumables", "subscriptions")

    private val consumablesAdapter: JsonAdapter<List<Consumable>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Consumable::class.java),
        emptySet(), "consumables")

    private val nonConsumablesAdapter: JsonAdapter<List<NonConsumable>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NonConsumable::class.java),
        emptySet(), "nonConsumables")

    private val subscriptionsAdapter: JsonAdapter<List<Subscription>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Subscription::class.java),
        emptySet(), "subscriptions")

    @Volatile
    private var constructorRef: Constructor<Products>? = null

    /**
     * 30 is exactly the length of GeneratedJsonAdapter(Products).
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Products").append(')')
    }

    override fun fromJson(reader: JsonReader): Products {
        var consumables: List<Consumable>? = null
        var nonConsumables: List<NonConsumable>? = null
        var subscriptions: List<Subscription>? = null
        // Starts with every bit set; bits 0, 1 and 2 are cleared only after the matching list was
        // read as non-null, so a set bit means that key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // consumables
                    consumables = consumablesAdapter.fromJson(reader)
                    if (consumables == null) {
                        throw Util.unexpectedNull("consumables", "consumables", reader)
                    }

                    mask0 = mask0 and (0x00000001.inv())
                }
                1 -> {
                    // nonConsumables
                    nonConsumables = nonConsumablesAdapter.fromJson(reader)
                    if (nonConsumables == null) {
                        throw Util.unexpectedNull("nonConsumables", "non_consumables", reader)
                    }

                    mask0 = mask0 and (0x00000002.inv())
                }
                2 -> {
                    // subscriptions
                    subscriptions = subscriptionsAdapter.fromJson(reader)
                    if (subscriptions == null) {
                        throw Util.unexpectedNull("subscriptions", "subscriptions", reader)
                    }

                    mask0 = mask0 and (0x00000004.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, meaning all three keys were read;
        // input with only consumables leaves 0xfffffffe and takes the reflective branch.
        if (mask0 == 0xfffffff8.toInt()) {
            // Non-null value `consumables` was found
            // Non-null value `nonConsumables` was found
            // Non-null value `subscriptions` was found
            @Suppress("UNCHECKED_CAST")
            return Products(
                consumables = consumables as List<Consumable>,
                nonConsumables = nonConsumables as List<NonConsumable>,
                subscriptions = subscriptions as List<Subscription>
            )
        } else {
            @Suppress("UNCHECKED_CAST") 
            val localConstructor = this.constructorRef ?: Products::class.java.getDeclaredConstructor(List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The synthetic defaults constructor takes the three lists, the mask and a null
            // marker; each set mask bit makes it use the declared default in place of the null
            // passed for that argument.
            return localConstructor.newInstance(
                consumables,
                nonConsumables,
                subscriptions,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Products?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys use the same snake_case names fromJson matches, so output read back takes the
        // direct-constructor branch.
        writer.beginObject()
        writer.name("consumables")
        consumablesAdapter.toJson(writer, value_.consumables)
        writer.name("non_consumables")
        nonConsumablesAdapter.toJson(writer, value_.nonConsumables)
        writer.name("subscriptions")
        subscriptionsAdapter.toJson(writer, value_.subscriptions)
        writer.endObject()
    }
}
