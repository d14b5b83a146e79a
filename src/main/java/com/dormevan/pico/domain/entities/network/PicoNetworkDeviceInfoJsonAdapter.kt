/*
 * Converts PicoNetworkDeviceInfo to and from a JSON object for Moshi. Six keys map to constructor
 * arguments and are required. platform is a mutable body property: the class computes it from
 * manufacturer and model, and fromJson overwrites it only when the JSON supplies one. toJson
 * always writes all seven keys, including platform, so a platform value changed after construction
 * is kept on output.
 */
package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [com.squareup.moshi.JsonAdapter] for [PicoNetworkDeviceInfo].
 * This class provides serialization and deserialization of [PicoNetworkDeviceInfo] instances to and from JSON.
 *
 * @property options The JsonReader options for the properties in the JSON object.
 * @property stringAdapter The JSON adapter for Strings.
 * @property doubleAdapter The JSON adapter for Doubles.
 */
public class PicoNetworkDeviceInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PicoNetworkDeviceInfo>() {
    /**
     * Indices 0 to 5 are the constructor arguments; index 6, "platform", is applied after
     * construction instead of being passed to the constructor.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "android_version",
        "os_version_release",
        "os_build_id",
        "screen_size",
        "manufacturer",
        "model",
        "platform"
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "androidVersion")
    /**
     * Primitive double adapter for the required screen_size; a JSON integer such as 6 reads as
     * 6.0.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "screenSize")

    /**
     * Reads and converts a JSON string into an instance of [PicoNetworkDeviceInfo].
     *
     * @param reader The [JsonReader] for the JSON source.
     * @return The [PicoNetworkDeviceInfo] instance.
     */
    override fun fromJson(reader: JsonReader): PicoNetworkDeviceInfo {
        // platform stays null when the key is absent, which later means "keep the class's computed
        // default".
        reader.beginObject()
        var androidVersion: String? = null
        var osVersionRelease: String? = null
        var osBuildId: String? = null
        var screenSize: Double? = null
        var manufacturer: String? = null
        var model: String? = null
        var platform: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> androidVersion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("androidVersion", "android_version", reader)
                1 -> osVersionRelease = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("osVersionRelease", "os_version_release", reader)
                2 -> osBuildId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("osBuildId", "os_build_id", reader)
                3 -> screenSize = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("screenSize", "screen_size", reader)
                4 -> manufacturer = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("manufacturer", "manufacturer", reader)
                5 -> model = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("model", "model", reader)
                // Unlike an absent platform, an explicit JSON null for it throws, because the
                // branch requires a non-null string.
                6 -> platform = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("platform", "platform", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The instance is built first so that its platform initializer runs on the decoded values;
        // for example, manufacturer "Maker" and model "" give "Maker " trimmed to "Maker".
        val result = PicoNetworkDeviceInfo(
            androidVersion = androidVersion ?: throw Util
                .missingProperty("androidVersion", "android_version", reader),
            osVersionRelease = osVersionRelease ?: throw Util
                .missingProperty("osVersionRelease", "os_version_release", reader),
            osBuildId = osBuildId ?: throw Util
                .missingProperty("osBuildId", "os_build_id", reader),
            screenSize = screenSize ?: throw Util
                .missingProperty("screenSize", "screen_size", reader),
            manufacturer = manufacturer ?: throw Util
                .missingProperty("manufacturer", "manufacturer", reader),
            model = model ?: throw Util.missingProperty("model", "model", reader)
        )

        // Replace the platform field with the JSON value if it exists.
        platform?.let { result.platform = it }

        // platform now holds the JSON value if the key was present, and the computed default
        // otherwise.
        return result
    }

    /**
     * Null values are rejected here; wrap the adapter with nullSafe() to handle them.
     */
    override fun toJson(writer: JsonWriter, value_: PicoNetworkDeviceInfo?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Output order follows the options list, so a round trip keeps both the keys and the
        // platform value.
        writer.beginObject()
        writer.name("android_version")
        stringAdapter.toJson(writer, value_.androidVersion)
        writer.name("os_version_release")
        stringAdapter.toJson(writer, value_.osVersionRelease)
        writer.name("os_build_id")
        stringAdapter.toJson(writer, value_.osBuildId)
        writer.name("screen_size")
        doubleAdapter.toJson(writer, value_.screenSize)
        writer.name("manufacturer")
        stringAdapter.toJson(writer, value_.manufacturer)
        writer.name("model")
        stringAdapter.toJson(writer, value_.model)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.endObject()
    }

    /**
     * Capacity 43 equals the length of "GeneratedJsonAdapter(PicoNetworkDeviceInfo)": 21 + 21 + 1
     * characters.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
            .append("PicoNetworkDeviceInfo")
            .append(')')
    }
}
