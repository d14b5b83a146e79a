/*
 * Converts LegalNotifications to and from a JSON object with two boolean keys, and one Moshi
 * boolean adapter handles both fields. While reading, a bitmask records which keys appeared. When
 * both keys appear, the class is built through its normal constructor. Otherwise the Kotlin
 * defaults constructor is used: it is found by reflection, then cached, and absent keys take the
 * class's own defaults. Writing always emits both keys in the same order.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [LegalNotifications].
 */
class LegalNotificationsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LegalNotifications>() {
    /**
     * Index order here is what selectName returns: 0 for the privacy key, 1 for the terms key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("to_notify_privacy_policy",
            "to_notify_terms_of_service")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "toNotifyPrivacyPolicy")

    @Volatile
    private var constructorRef: Constructor<LegalNotifications>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LegalNotifications)"

    override fun fromJson(reader: JsonReader): LegalNotifications? = reader.run {
        // The false starting values are only placeholders: an absent key leaves its mask bit set,
        // so the defaults constructor uses the class default instead.
        var toNotifyPrivacyPolicy: Boolean? = false
        var toNotifyTermsOfService: Boolean? = false
        // All 32 bits start set, and each key read clears its own bit (bit 0 for privacy, bit 1
        // for terms); a repeated key just overwrites the earlier value.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    // A JSON null for this non-null Boolean throws here rather than falling back
                    // to the default.
                    toNotifyPrivacyPolicy = booleanAdapter.fromJson(this) ?: throw
                            Util.unexpectedNull("toNotifyPrivacyPolicy", "to_notify_privacy_policy",
                            this)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    toNotifyTermsOfService = booleanAdapter.fromJson(this) ?: throw
                            Util.unexpectedNull("toNotifyTermsOfService",
                            "to_notify_terms_of_service", this)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // Clearing both bits leaves 0xfffffffc. Example: with only the terms key present, the mask
        // is -1 with bit 1 cleared, which is 0xfffffffd, so the reflective branch runs and privacy
        // takes its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            LegalNotifications(toNotifyPrivacyPolicy!!, toNotifyTermsOfService!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
            val localConstructor: Constructor<LegalNotifications> =
                    this@LegalNotificationsJsonAdapter.constructorRef ?:
                    LegalNotifications::class.java.getDeclaredConstructor(Boolean::class.java,
                    Boolean::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also
                            { this@LegalNotificationsJsonAdapter.constructorRef = it }
            // The mask tells the defaults constructor which arguments to replace, and the null
            // fills its marker parameter.
            localConstructor.newInstance(toNotifyPrivacyPolicy, toNotifyTermsOfService, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LegalNotifications?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("to_notify_privacy_policy")
            booleanAdapter.toJson(this, value_.toNotifyPrivacyPolicy)
            name("to_notify_terms_of_service")
            booleanAdapter.toJson(this, value_.toNotifyTermsOfService)
            endObject()
        }

    }
}
