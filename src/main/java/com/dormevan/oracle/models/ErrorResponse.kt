package com.dormevan.oracle.models

import com.squareup.moshi.Json

/** Error body of the Oracle server: {error, message, error_code, httpCode}. */
data class ErrorResponse(
    val error: Boolean,
    val message: String?,
    @Json(name = "error_code") val errorCode: Int?,
    val httpCode: Int? = null,
)
