package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A Pico entity that contains Device info
 *
 * @param androidVersion string with the android version used
 * @param osVersionRelease string with the android OS VersionRelease
 * @param osBuildId string with the android OS BuildId
 * @param screenSize device screen size
 * @param manufacturer device manufacturer
 * @param model model of the device
 *
 * @constructor initialize PicoNetworkDeviceInfo
 */
@JsonClass(generateAdapter = true)
public data class PicoNetworkDeviceInfo(
    @Json(name = "android_version")
    public val androidVersion: String,
    @Json(name = "os_version_release")
    public val osVersionRelease: String,
    @Json(name = "os_build_id")
    public val osBuildId: String,
    @Json(name = "screen_size")
    public val screenSize: Double,
    @Json(name = "manufacturer")
    public val manufacturer: String,
    @Json(name = "model")
    public val model: String
) {
    // Defaults to manufacturer and model; not part of equals, hashCode or toString.
    @Json(name = "platform")
    public var platform: String = "$manufacturer $model".trim()
}
