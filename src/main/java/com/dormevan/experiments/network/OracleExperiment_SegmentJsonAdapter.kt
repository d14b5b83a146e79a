/*
 * Converts OracleExperiment.Segment to and from a JSON object with "name" and "weight" keys. Field
 * adapters are fetched once from the Moshi instance at construction. fromJson walks the object's
 * keys, hands each value to its adapter, and builds the Segment only after endObject. toJson
 * writes both keys in a fixed order.
 */
package com.dormevan.experiments.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OracleExperiment_SegmentJsonAdapter(moshi: Moshi) :
    JsonAdapter<OracleExperiment.Segment>() {

    /**
     * selectName returns each key's index in this list, so 0 means "name" and 1 means "weight",
     * which the when branches below rely on.
     */
    private val options = JsonReader.Options.of("name", "weight")

    private val nameAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    // Double::class.java resolves to the primitive double class
    private val weightAdapter = moshi.adapter<Double>(Double::class.java, emptySet(), "weight")

    override fun fromJson(reader: JsonReader): OracleExperiment.Segment {
        var name: String? = null
        var weight: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once rather than leaving the field unset, and a
                // repeated key overwrites the earlier value.
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name", reader
                )
                1 -> weight = weightAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "weight", "weight", reader
                )
                -1 -> {
                    // Unknown keys are dropped, so {"name":"a","weight":0.5,"x":1} still yields
                    // Segment("a", 0.5).
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty here.
        return OracleExperiment.Segment(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            weight = weight ?: throw Util.missingProperty("weight", "weight", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OracleExperiment.Segment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("weight")
        weightAdapter.toJson(writer, value_.weight)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(OracleExperiment.Segment)"
}
