/*
 * Converts SecondaryApp to and from a JSON object with a required string bsp_id and an optional
 * plan_id, using String adapters from the given Moshi instance. fromJson tracks seen keys in a bit
 * mask and falls back to a cached reflective defaults constructor when any key is missing; toJson
 * writes both keys.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class SecondaryAppJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SecondaryApp>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bsp_id",
        "plan_id")

    private val bspIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "bspId")

    private val planIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "planId")

    @Volatile
    private var constructorRef: Constructor<SecondaryApp>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SecondaryApp").append(')')
    }

    override fun fromJson(reader: JsonReader): SecondaryApp {
        var bspId: String? = null
        var planId: String? = null
        // Bit 0 clears when bsp_id is read non-null, and bit 1 clears whenever plan_id is present,
        // even as an explicit null, which then stays null instead of taking a default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // bspId
                    bspId = bspIdAdapter.fromJson(reader)
                    if (bspId == null) {
                        throw Util.unexpectedNull("bspId", "bsp_id", reader)
                    }

                    mask0 = mask0 and (0x00000001.inv())
                }
                1 -> {
                    // planId
                    planId = planIdAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000002.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits were cleared; a document holding only bsp_id leaves
        // 0xfffffffe and goes through the defaults constructor with bit 1 set.
        if (mask0 == 0xfffffffc.toInt()) {
            // Non-null value `bspId` was found
            return SecondaryApp(
                bspId = bspId as String,
                planId = planId
            )
        } else {
            @Suppress("UNCHECKED_CAST") 
            val localConstructor = this.constructorRef ?: SecondaryApp::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The mask tells the synthetic constructor which arguments to replace with defaults; a
            // missing bsp_id arrives here as null with bit 0 still set.
            return localConstructor.newInstance(
                bspId,
                planId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SecondaryApp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bsp_id")
        bspIdAdapter.toJson(writer, value_.bspId)
        writer.name("plan_id")
        planIdAdapter.toJson(writer, value_.planId)
        writer.endObject()
    }
}
