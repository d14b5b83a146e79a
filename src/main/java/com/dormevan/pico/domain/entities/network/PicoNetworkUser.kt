package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Identifies the user and carries the user information.
 */
@JsonClass(
    generateAdapter = true
)
/**
 * Both maps must be present and non-null when parsed, but an empty JSON object is accepted for
 * either.
 */
public data class PicoNetworkUser(
  /**
   * A map of `key`:`value` where the key names a user identifier and the value is its
   * stringified representation.
   */
  @Json(name = "ids")
  public val ids: Map<String, String>,
  /**
   * Some base user information ([PicoNetworkBaseUserInfo]).
   */
  @Json(name = "info")
  public val info: PicoNetworkBaseUserInfo,
  /**
   * A map of arbitrary additional user information.
   */
  @Json(name = "additional_info")
  public val additionalInfo: Map<String, Any>
)
