package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The base user information sent with every Pico network event (the `info` of [PicoNetworkUser]);
 * fields and JSON names as [PicoNetworkBaseUserInfoJsonAdapter] reads and writes them.
 */
@JsonClass(generateAdapter = true)
public data class PicoNetworkBaseUserInfo(
    @Json(name = "country") public val country: String,
    @Json(name = "language") public val language: String,
    @Json(name = "app_language") public val appLanguage: String,
    @Json(name = "locale") public val locale: String,
    @Json(name = "app_version") public val appVersion: String,
    @Json(name = "bundle_version") public val bundleVersion: String,
    @Json(name = "installed_before_pico") public val installedBeforePico: Boolean,
    @Json(name = "is_baseline") public val isBaseline: Boolean?,
    @Json(name = "is_free") public val isFree: Boolean?,
    @Json(name = "timezone") public val timezone: PicoNetworkTimezoneInfo,
    @Json(name = "device") public val device: PicoNetworkDeviceInfo,
    @Json(name = "experiment") public val experiment: Map<String, Int>,
)
