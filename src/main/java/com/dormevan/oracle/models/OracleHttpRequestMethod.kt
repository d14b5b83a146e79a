package com.dormevan.oracle.models

import androidx.annotation.Keep

/**
 * Defines the type of HTTP request to be executed.
 */
@Keep
enum class OracleHttpRequestMethod {
    GET,
    PUT,
    DELETE,
    POST
}
