package com.dormevan.oracle.models

/** Error body of the Oracle server: {error, message, error_code, httpCode}. */
data class ErrorResponse(
    val error: Boolean,
    val message: String?,
    val errorCode: Int?,
    val httpCode: Int? = null,
)
