package com.dormevan.oracle.models

import org.json.JSONObject
import java.util.Base64

/**
 * The app server's identity token, a JWT whose payload names its type: "weak" for the anonymous
 * user's token that setup hands out (sign-in sends it as weak_jwt), "strong" once signed in.
 * Written from its callers (OracleAuthenticator, RefreshAuthStatusCoroutine, the token adapters).
 */
data class IdentityToken(val token: String, val type: Type) {
    val jwt: String get() = token

    /** Anonymous while the token is weak. */
    val status: Status get() = if (type is Type.Weak) Status.Anonymous else Status.Authenticated

    sealed interface Type {
        data object Weak : Type
        data object Strong : Type
    }

    sealed interface Status {
        data object Anonymous : Status
        data object Authenticated : Status
    }

    companion object {
        /** Reads the type from the token's payload; anything that is no JWT of a known type throws. */
        fun parse(token: String): IdentityToken {
            val payload = token.split('.').getOrNull(1) ?: throw IllegalArgumentException("Not a JWT")
            val type = when (JSONObject(String(Base64.getUrlDecoder().decode(payload))).optString("type")) {
                "weak" -> Type.Weak
                "strong" -> Type.Strong
                else -> throw IllegalArgumentException("Unknown identity token type")
            }
            return IdentityToken(token, type)
        }
    }
}
