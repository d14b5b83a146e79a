/*
 * Holds one debug event for the backend, where Json annotations map each property to a snake_case
 * key and only description and errorCode may be null.
 */
package com.dormevan.ralvolix.domain.network.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DebugEventForBackend(
    @Json(name = "id")
    val id: String,
    @Json(name = "severity")
    val severity: String,
    @Json(name = "categories")
    val categories: List<String>,
    @Json(name = "description")
    val description: String?,
    @Json(name = "error_code")
    val errorCode: String?,
    @Json(name = "info")
    val info: Map<String, Any>,
    @Json(name = "created_at")
    val createdAt: Double
)
