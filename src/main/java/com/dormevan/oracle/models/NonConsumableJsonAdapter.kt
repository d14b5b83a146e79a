/*
 * Converts NonConsumable to and from a JSON object with snake_case keys. One string adapter serves
 * both the id and status fields, and separate adapters handle the feature set, the nullable plan
 * id and the list of SecondaryApp. While reading, a bitmask records which defaulted fields were
 * present. The plain constructor is used when all of them were present, and the cached reflective
 * defaults constructor is used otherwise. The id field is required and its absence throws in
 * either branch, while writing emits all five keys in a fixed order.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [NonConsumable].
 */
internal class NonConsumableJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NonConsumable>() {
    /**
     * selectName maps these keys to 0 through 4 in this order, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_id", "features",
            "plan_id", "secondary_apps", "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val featuresAdapter: JsonAdapter<Set<String>> = moshi.adapter<Set<String>>(Types.newParameterizedType(Set::class.java,
            String::class.java), emptySet(), "features")

    /**
     * This adapter's type is nullable, unlike the others, so plan_id may hold a JSON null.
     */
    private val planIdAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "planId")

    private val secondaryAppsAdapter: JsonAdapter<List<SecondaryApp>> =
            moshi.adapter<List<SecondaryApp>>(Types.newParameterizedType(List::class.java,
            SecondaryApp::class.java), emptySet(), "secondaryApps")

    @Volatile
    private var constructorRef: Constructor<NonConsumable>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NonConsumable)"

    override fun fromJson(reader: JsonReader): NonConsumable? = reader.run {
        var id: String? = null
        var features: Set<String>? = null
        var planId: String? = null
        var secondaryApps: List<SecondaryApp>? = null
        var status: String? = null
        // Bit 0 is never cleared because id has no default, and bits 1 to 4 track features,
        // planId, secondaryApps and status.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("id",
                            "product_id", this)
                }
                1 -> {
                    features = featuresAdapter.fromJson(this) ?: throw
                            Util.unexpectedNull("features", "features", this)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null is accepted here and still clears bit 2, so an explicit null
                    // replaces the class default for planId.
                    planId = planIdAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    secondaryApps = secondaryAppsAdapter.fromJson(this) ?: throw
                            Util.unexpectedNull("secondaryApps", "secondary_apps", this)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    status = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("status",
                            "status", this)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // 0xffffffe1 is -1 with bits 1 to 4 cleared. Example: with only product_id and features
        // present, the mask is 0xfffffffd, so the reflective constructor fills planId,
        // secondaryApps and status from their defaults.
        return if (mask0 == 0xffffffe1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            NonConsumable(
                id = id ?: throw Util.missingProperty("id", "product_id", this),
                features = features!!,
                planId = planId,
                secondaryApps = secondaryApps!!,
                status = status!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
            val localConstructor: Constructor<NonConsumable> =
                    this@NonConsumableJsonAdapter.constructorRef ?:
                    NonConsumable::class.java.getDeclaredConstructor(String::class.java,
                    Set::class.java, String::class.java, List::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            // The lookup result is stored in the volatile field so later reads
                            // skip reflection, although concurrent first calls may each perform
                            // the lookup.
                            this@NonConsumableJsonAdapter.constructorRef = it }
            // The mask tells the defaults constructor which arguments to replace with defaults,
            // and the trailing null fills the marker parameter.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "product_id", this),
                features,
                planId,
                secondaryApps,
                status,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NonConsumable?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("product_id")
            stringAdapter.toJson(this, value_.id)
            name("features")
            featuresAdapter.toJson(this, value_.features)
            name("plan_id")
            // When planId is null, whether plan_id appears in the output depends on the writer's
            // serializeNulls setting.
            planIdAdapter.toJson(this, value_.planId)
            name("secondary_apps")
            secondaryAppsAdapter.toJson(this, value_.secondaryApps)
            name("status")
            stringAdapter.toJson(this, value_.status)
            endObject()
        }

    }
}
