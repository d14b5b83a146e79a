/*
 * Builds the signed-in user from the stored tokens and the decoded JWT payload. It returns null
 * when either token is missing or decoding yields null. Decoding runs inside withErrorCategory
 * with the JWT category.
 */
package com.brivirel.platforms.auth.data

import errors.AuthException
import errors.withErrorCategory
import app.codec6.MosaicUser as AuthUser

suspend fun loadCurrentUser(clientHolder: HttpClientHolder): AuthUser? {
    val store = clientHolder.preferencesStore
    val authToken = store.preferences.value.sharedPreferences.value.getString("token", null)
    val refreshToken = store.preferences.value.sharedPreferences.value.getString("refreshToken", null)
    // Both tokens must be stored for a user to be signed in.
    if (authToken == null || refreshToken == null) {
        return null
    }

    return withErrorCategory(AuthException.ErrorCategory.JWT) { store.decodePayload() }
        ?.let { payload ->
            AuthUser(
                payload.user.id,
                payload.user.payment?.toString(),
                payload.username,
                authToken,
                refreshToken,
            )
        }
}
