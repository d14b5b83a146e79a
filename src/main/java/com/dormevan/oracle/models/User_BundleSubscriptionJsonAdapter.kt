/*
 * Maps the JSON keys features, expiry, product_id and plan_id onto User.BundleSubscription.
 * fromJson clears one mask bit per key it meets, bits 0 to 3 in options order, so the final mask
 * shows which keys were absent. When all four appear, the plain constructor is called with casts.
 * Otherwise a reflected constructor, looked up once and kept in a volatile field, receives the
 * mask and applies defaults for the bits still set. expiry and product_id are read and written
 * through the same expiry String adapter.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class User_BundleSubscriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<User.BundleSubscription>() {
    /**
     * selectName maps these names to 0 to 3, and each index matches the mask bit its branch
     * clears.
     */
    private val options = JsonReader.Options.of("features", "expiry", "product_id", "plan_id")

    /**
     * A parameterized List<String> type, so list elements are read through Moshi's String adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "features"
    )

    private val expiryAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "expiry"
    )

    private val planIdAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "planId"
    )

    override fun toString(): String = "GeneratedJsonAdapter(User.BundleSubscription)"

    override fun fromJson(reader: JsonReader): User.BundleSubscription {
        reader.beginObject()
        var features: List<String>? = null
        var expiry: String? = null
        var productId: String? = null
        var planId: String? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    features = this.listOfStringAdapter.fromJson(reader)
                    if (features == null) {
                        throw Util.unexpectedNull("features", "features", reader)
                    }
                    // Bit 0 (value 1): -1 and 0xfffffffe gives -2.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    expiry = this.expiryAdapter.fromJson(reader)
                    if (expiry == null) {
                        throw Util.unexpectedNull("expiry", "expiry", reader)
                    }
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    productId = this.expiryAdapter.fromJson(reader)
                    if (productId == null) {
                        throw Util.unexpectedNull("productId", "product_id", reader)
                    }
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    planId = this.planIdAdapter.fromJson(reader)
                    // plan_id may be null and still counts as present, clearing bit 3 (value 8).
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four keys seen gives -1 with bits 0 to 3 cleared, 0xfffffff0, i.e. -16. Since the
        // first three branches reject null, the casts hold on this path.
        return if (mask == 0xfffffff0.toInt()) {
            User.BundleSubscription(features as List<String>, expiry as String, productId as String, planId)
        } else {
            // Synthetic constructor that applies the defaults for the bits still set
            val constructorRef = this.constructorRef ?: User.BundleSubscription::class.java.getDeclaredConstructor(List::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // There is no missing-property check on this path, so an absent key passes null, and
            // its set bit makes the constructor use the default instead. For example, omitting
            // plan_id leaves mask at 0xfffffff8, i.e. -8.
            constructorRef.newInstance(features, expiry, productId, planId, mask, null)
        }
    }

    /**
     * Set lazily by fromJson; volatile so a constructor stored by one thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<User.BundleSubscription>? = null

    override fun toJson(writer: JsonWriter, value_: User.BundleSubscription?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("features")
        this.listOfStringAdapter.toJson(writer, value_.features)
        writer.name("expiry")
        this.expiryAdapter.toJson(writer, value_.expiry)
        writer.name("product_id")
        // product_id is written through the expiry adapter, matching how fromJson reads it.
        this.expiryAdapter.toJson(writer, value_.productId)
        writer.name("plan_id")
        this.planIdAdapter.toJson(writer, value_.planId)
        writer.endObject()
    }
}
