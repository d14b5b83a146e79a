/*
 * Asks the subscription endpoint, using the bearer token, whether the user has any active
 * subscription. The blocking HTTP call runs on the IO dispatcher. A non-2xx reply or a missing
 * body raises ApiException. Any parsing failure is rewrapped as a PROFILE-category AuthException.
 */
package com.brivirel.platforms.auth.data

import com.google.gson.Gson
import errors.ApiException
import errors.AuthException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request

suspend fun checkSubscriptionStatus(
    authToken: String,
    clientHolder: HttpClientHolder,
): Boolean {
    val request = Request.Builder()
        .url("https://login-service.example/api/migrator/payment/subscription")
        .get()
        .header("Authorization", "Bearer $authToken")
        .build()

    val body = withContext(Dispatchers.IO) {
        clientHolder.client.value.newCall(request).execute().let { response ->
            val body = response.body?.string()
            if (response.isSuccessful) {
                body ?: throw ApiException("Empty response body")
            } else {
                val detail = if (body == null) "" else " - Body: $body"
                throw ApiException("HTTP ${response.code}: ${response.message}$detail")
            }
        }
    }

    return try {
        Gson()
            .fromJson(body, WebSubscriptionResponse::class.java)
            .isSubscribed()
    } catch (e: Exception) {
        throw AuthException(AuthException.ErrorCategory.PROFILE, e, "Failed to parse subscription response: ${e.message}")
    }
}
