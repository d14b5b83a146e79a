/*
 * Converts a JSON object with the keys id, vendor and timestamp to and from
 * User.ActiveSubscription. fromJson reads the keys in any order into locals and notes in a bitmask
 * whether timestamp appeared. It then calls either the plain constructor or a reflected,
 * default-filling one cached in a volatile field. id and vendor share one String adapter and must
 * be present and non-null, while timestamp may be null or absent.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class User_ActiveSubscriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<User.ActiveSubscription>() {

    /**
     * selectName returns the index into this list, so this order fixes the when branches 0 to 2 in
     * fromJson.
     */
    private val options = JsonReader.Options.of("id", "vendor", "timestamp")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "id"
    )

    /**
     * The boxed Long type lets a JSON null timestamp come back as null instead of failing.
     */
    private val timestampAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, setOf(), "timestamp")

    override fun toString(): String = "GeneratedJsonAdapter(User.ActiveSubscription)"

    override fun fromJson(reader: JsonReader): User.ActiveSubscription {
        reader.beginObject()
        var id: String? = null
        var vendor: String? = null
        var timestamp: Long? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            // A result of -1 leaves the unknown name unread, so that branch must call skipName
            // before skipValue.
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    vendor = this.stringAdapter.fromJson(reader)
                    if (vendor == null) {
                        throw Util.unexpectedNull("vendor", "vendor", reader)
                    }
                }
                2 -> {
                    timestamp = this.timestampAdapter.fromJson(reader)
                    // This clears bit 2 (value 4), turning -1 into 0xfffffffb, i.e. -5, even when
                    // the value read is null.
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals -5 only when timestamp appeared, so the plain constructor runs;
        // otherwise bit 2 stays set and timestamp takes its default.
        return if (mask == 0xfffffffb.toInt()) {
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (vendor == null) {
                throw Util.missingProperty("vendor", "vendor", reader)
            }
            User.ActiveSubscription(id, vendor, timestamp)
        } else {
            // Synthetic constructor that applies the defaults for the bits still set
            val constructorRef = this.constructorRef ?: User.ActiveSubscription::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (vendor == null) {
                throw Util.missingProperty("vendor", "vendor", reader)
            }
            constructorRef.newInstance(id, vendor, timestamp, mask, null)
        }
    }

    /**
     * fromJson fills this on first use, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<User.ActiveSubscription>? = null

    override fun toJson(writer: JsonWriter, value_: User.ActiveSubscription?) {
        if (value_ == null) {
            // Only non-null values are accepted here; nullSafe() wraps this adapter to allow null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("vendor")
        this.stringAdapter.toJson(writer, value_.vendor)
        writer.name("timestamp")
        this.timestampAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
}
