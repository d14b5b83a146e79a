/*
 * Converts PicoNetworkBaseUserInfo to and from a JSON object with snake_case keys for Moshi. The
 * constructor asks the given Moshi instance once for each delegate adapter, and both directions
 * reuse them. fromJson accepts keys in any order, matches each by its index in options, stores the
 * values in local variables and skips unknown keys. After the object closes it builds the result,
 * throwing if any required key was never seen. is_baseline and is_free are the only properties
 * that may be absent or null. toJson writes all twelve keys in one fixed order.
 */
package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [com.squareup.moshi.JsonAdapter] for [PicoNetworkBaseUserInfo].
 * This class provides serialization and deserialization of [PicoNetworkBaseUserInfo] instances to and from JSON.
 *
 * @property options The JsonReader options for the properties in the JSON object.
 * @property stringAdapter The JSON adapter for Strings.
 * @property booleanAdapter The JSON adapter for Booleans, used for non-nullable boolean properties.
 * @property nullableBooleanAdapter The JSON adapter for nullable Booleans.
 * @property timezoneAdapter The JSON adapter for [PicoNetworkTimezoneInfo].
 * @property deviceAdapter The JSON adapter for [PicoNetworkDeviceInfo].
 * @property experimentAdapter The JSON adapter for the experiments Map.
 */
public class PicoNetworkBaseUserInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PicoNetworkBaseUserInfo>() {
    /**
     * Each name's position is its case number in fromJson's when, so reordering or inserting a
     * name shifts every later index; for example "is_free" must stay at index 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "country",
        "language",
        "app_language",
        "locale",
        "app_version",
        "bundle_version",
        "installed_before_pico",
        "is_baseline",
        "is_free",
        "timezone",
        "device",
        "experiment"
    )
    /**
     * One String adapter serves all six string properties; the "country" argument is only the name
     * given to Moshi and does not limit which keys use it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "country")
    /**
     * Built from the primitive boolean type, which Moshi does not make null-safe, so it is kept
     * for the required installed_before_pico only.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(), "installedBeforePico"
    )
    /**
     * The boxed Boolean type makes Moshi return a null-safe adapter, so a JSON null for
     * is_baseline or is_free reads as Kotlin null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "isBaseline"
    )
    private val timezoneAdapter: JsonAdapter<PicoNetworkTimezoneInfo> =
        moshi.adapter(PicoNetworkTimezoneInfo::class.java, emptySet(), "timezone")
    private val deviceAdapter: JsonAdapter<PicoNetworkDeviceInfo> =
        moshi.adapter(PicoNetworkDeviceInfo::class.java, emptySet(), "device")
    /**
     * Map::class.java alone erases the key and value types, so Types.newParameterizedType rebuilds
     * Map<String, Integer> and Moshi can then pick typed adapters for the keys and values.
     */
    private val experimentAdapter: JsonAdapter<Map<String, Int>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java, String::class.java, Int::class.javaObjectType
        ), emptySet(), "experiment"
    )

    /**
     * Reads and converts a JSON string into an instance of [PicoNetworkBaseUserInfo].
     *
     * @param reader The [JsonReader] for the JSON source.
     * @return The [PicoNetworkBaseUserInfo] instance.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): PicoNetworkBaseUserInfo {
        // Each local starts as null, meaning "not seen yet". If a key appears twice, the later
        // value overwrites the earlier one.
        reader.beginObject()
        var country: String? = null
        var language: String? = null
        var appLanguage: String? = null
        var locale: String? = null
        var appVersion: String? = null
        var bundleVersion: String? = null
        var installedBeforePico: Boolean? = null
        var isBaseline: Boolean? = null
        var isFree: Boolean? = null
        var timezone: PicoNetworkTimezoneInfo? = null
        var device: PicoNetworkDeviceInfo? = null
        var experiment: Map<String, Int>? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed there;
            // the -1 branch skips both the name and its value, so extra keys are ignored.
            when (reader.selectName(options)) {
                // A key present with an explicit JSON null fails here at once through
                // unexpectedNull; a key that is absent is reported only after the loop, through
                // missingProperty.
                0 -> country = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("country", "country", reader)
                1 -> language = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("language", "language", reader)
                2 -> appLanguage = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appLanguage", "app_language", reader)
                3 -> locale = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("locale", "locale", reader)
                4 -> appVersion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appVersion", "app_version", reader)
                5 -> bundleVersion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bundleVersion", "bundle_version", reader)
                6 -> installedBeforePico = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("installedBeforePico", "installed_before_pico", reader)
                // Both an explicit null and an absent key leave isBaseline null, and the
                // constructor call passes it on unchecked.
                7 -> isBaseline = nullableBooleanAdapter.fromJson(reader)
                8 -> isFree = nullableBooleanAdapter.fromJson(reader)
                9 -> timezone = timezoneAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timezone", "timezone", reader)
                10 -> device = deviceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("device", "device", reader)
                11 -> experiment = experimentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("experiment", "experiment", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace; it runs before the missing-key checks, so
        // malformed nesting is reported first.
        reader.endObject()
        // Every required local still null throws missingProperty. For example, input holding every
        // key except "device" passes the loop and fails here, naming device and its JSON key.
        return PicoNetworkBaseUserInfo(country = country ?: throw Util
            .missingProperty("country", "country", reader),
            language = language ?: throw Util.missingProperty("language", "language", reader),
            appLanguage = appLanguage ?: throw Util
                .missingProperty("appLanguage", "app_language", reader),
            locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
            appVersion = appVersion ?: throw Util
                .missingProperty("appVersion", "app_version", reader),
            bundleVersion = bundleVersion ?: throw Util
                .missingProperty("bundleVersion", "bundle_version", reader),
            installedBeforePico = installedBeforePico ?: throw Util
                .missingProperty("installedBeforePico", "installed_before_pico", reader),
            isBaseline = isBaseline,
            isFree = isFree,
            timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
            device = device ?: throw Util.missingProperty("device", "device", reader),
            experiment = experiment ?: throw Util.missingProperty("experiment", "experiment", reader)
        )
    }

    /**
     * This adapter rejects a null value; callers that need null must wrap it with nullSafe(),
     * which handles null before this method is called.
     */
    override fun toJson(writer: JsonWriter, value_: PicoNetworkBaseUserInfo?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are written in the options order no matter what order they were read in. A null
        // isBaseline or isFree is handed to the nullable adapter, and the writer's serializeNulls
        // setting decides whether that key appears as null or is dropped.
        writer.beginObject()
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("app_language")
        stringAdapter.toJson(writer, value_.appLanguage)
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.name("app_version")
        stringAdapter.toJson(writer, value_.appVersion)
        writer.name("bundle_version")
        stringAdapter.toJson(writer, value_.bundleVersion)
        writer.name("installed_before_pico")
        booleanAdapter.toJson(writer, value_.installedBeforePico)
        writer.name("is_baseline")
        nullableBooleanAdapter.toJson(writer, value_.isBaseline)
        writer.name("is_free")
        nullableBooleanAdapter.toJson(writer, value_.isFree)
        writer.name("timezone")
        timezoneAdapter.toJson(writer, value_.timezone)
        writer.name("device")
        deviceAdapter.toJson(writer, value_.device)
        writer.name("experiment")
        experimentAdapter.toJson(writer, value_.experiment)
        writer.endObject()
    }

    /**
     * Capacity 45 is exactly the length of "GeneratedJsonAdapter(PicoNetworkBaseUserInfo)": 21 +
     * 23 + 1 characters.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PicoNetworkBaseUserInfo").append(')')
    }
}
