package com.dormevan.pico.domain.uploader.internal.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The Pico event collector's answers to an upload: a success body, or an error with its message and code. */
interface PicoNetworkInterface {
    class SuccessResponse

    @JsonClass(generateAdapter = true)
    data class ErrorResponse(
        @Json(name = "message") val message: String,
        @Json(name = "error_code") val errorCode: Int,
    )
}
