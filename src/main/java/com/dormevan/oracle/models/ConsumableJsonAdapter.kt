/*
 * Moshi JSON adapter mapping Consumable to and from an object with product_id, consumable_credits
 * and status keys. Reading walks the keys once and rejects explicit nulls. It records in a bit
 * mask which defaulted constructor arguments were seen, then calls either the plain constructor or
 * a cached synthetic one that fills in declared defaults. Writing always emits all three keys.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ConsumableJsonAdapter(moshi: Moshi) : JsonAdapter<Consumable>() {

    /**
     * The indexes 0, 1 and 2 that selectName returns match the when branches in fromJson; keys not
     * listed give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_id", "consumable_credits", "status")
    /**
     * Serves both product_id and status.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val mutableMapOfStringIntAdapter: JsonAdapter<Map<String, Int>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType),
        emptySet(),
        "consumableCredits",
    )

    /**
     * Cached lazily; concurrent first reads may each look the constructor up and store it, which
     * only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<Consumable>? = null

    override fun fromJson(reader: JsonReader): Consumable {
        reader.beginObject()
        // All bits set means every defaulted argument is missing; bit 1 is cleared when
        // consumable_credits is read and bit 2 when status is read.
        var localMask = -1
        var id: String? = null
        var consumableCredits: Map<String, Int>? = null
        var status: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "product_id", reader)
                1 -> {
                    consumableCredits = this.mutableMapOfStringIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "consumableCredits",
                        "consumable_credits",
                        reader,
                    )
                    localMask = localMask and 0b10.inv()
                }

                2 -> {
                    status = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    localMask = localMask and 0b100.inv()
                }

                -1 -> {
                    // Unknown keys are skipped, name and value, so extra fields do not fail the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with only product_id and status present, bit 1 stays set, so the mask is ~0b100
        // rather than ~0b110, and the synthetic constructor supplies the declared credits default.
        if (localMask == 0b110.inv()) {
            return Consumable(
                id = id ?: throw Util.missingProperty("id", "product_id", reader),
                consumableCredits = consumableCredits as Map<String, Int>,
                status = status as String,
            )
        } else {
            val localConstructorRef = this.constructorRef ?: Consumable::class.java.getDeclaredConstructor(
                String::class.java,
                Map::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // A missing product_id still throws on this path, since id has no mask bit.
            return localConstructorRef.newInstance(id ?: throw Util.missingProperty("id", "product_id", reader), consumableCredits, status, localMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Consumable?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("consumable_credits")
        this.mutableMapOfStringIntAdapter.toJson(writer, value.consumableCredits)
        writer.name("status")
        this.stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("Consumable")
        append(')')
    }
}
