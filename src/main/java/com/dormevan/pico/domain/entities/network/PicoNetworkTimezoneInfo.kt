package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
* The timezone information.
*/
@JsonClass(
    generateAdapter = true
)
public data class PicoNetworkTimezoneInfo(
  /**
   * The name of the timezone.
   */
  @Json(name = "name")
  public val name: String,
  /**
   * The timezone offset, in seconds.
   */
  @Json(name = "seconds")
  public val seconds: Int,
  /**
   * Whether or not currently on daylight saving time for the current timezone.
   */
  @Json(name = "daylight_saving")
  public val daylightSaving: Boolean
) {
  // Hashes the fields in serialized order (seconds, name, daylight saving).
  override fun hashCode(): Int {
    // Example: seconds=3600 gives 111600, then (111600 + name hash) * 31, plus 1231 for true or
    // 1237 for false. Int overflow wraps silently.
    var result = Integer.hashCode(seconds) * 31
    result = (result + name.hashCode()) * 31
    return daylightSaving.hashCode() + result
  }

  override fun toString(): String =
      "PicoNetworkTimezoneInfo(seconds=$seconds, name=$name, daylightSaving=$daylightSaving)"
}
