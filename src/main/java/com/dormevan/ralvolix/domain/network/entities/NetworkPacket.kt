/*
 * Bundles a user id and send time with a list of debug events, serialized under the payloads key.
 */
package com.dormevan.ralvolix.domain.network.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class NetworkPacket(
    @Json(name = "user_id")
    val userId: String,
    @Json(name = "sent_at")
    val sentAt: Double,
    @Json(name = "payloads")
    val events: List<DebugEventForBackend>
)
