/*
 * Moshi adapter pair that reads an IdentityToken from a JSON string and writes it back as its
 * token string.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

/**
 * Custom Moshi adapter for IdentityToken
 */
class IdentityTokenAdapter {
    @FromJson
    fun fromJson(token: String): IdentityToken =
        try {
            IdentityToken.parse(token)
        } catch (e: Exception) {
            // Parse failures of any exception type surface as JsonDataException carrying the
            // original message.
            throw JsonDataException("Failed to decode IdentityToken: ${e.message}")
        }

    @ToJson
    fun toJson(value: IdentityToken): String = value.token
}
