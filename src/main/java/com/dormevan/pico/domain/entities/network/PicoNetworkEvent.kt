package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A Pico entity that represent a network event.
 *
 * @param T: type of the data field
 * @param id: identifier of the network event.
 * @param timestamp: timestamp of the event.
 * @param requestTimestamp: timestamp of the request.
 * @param app: name of the app in bundle format
 * @param user: user info of the event
 * @param type: type of network event
 * @param data: arbitrary object mapped into JSON
 *
 * @constructor initialize an Event.
 */
@JsonClass(generateAdapter = true)
public data class PicoNetworkEvent<T : Any?>(
    @Json(name = "id") public val id: String,
    @Json(name = "timestamp") public val timestamp: Double,
    @Json(name = "request_timestamp") public val requestTimestamp: Double,
    @Json(name = "app") public val app: String,
    @Json(name = "user") public val user: PicoNetworkUser,
    @Json(name = "type") public val type: String,
    @Json(name = "data") public val data: T
)
