/*
 * Declares the authentication operations and the login actions they accept. A caller passes an
 * OracleLoginAction to performLogin, and each action supplies a provider name, a path and request
 * params. Params are empty except for email/password actions. The events property exposes identity
 * tokens as a Flow, and instances are obtained through OracleApiFactory.
 */
package com.dormevan.oracle

import app.lazy.Lazy
import app.oracle.request.OracleRequest
import com.dormevan.oracle.models.IdentityToken
import kotlinx.coroutines.flow.Flow

/**
 * Interface that defines all the operations available in the context of authentication.
 */
interface OracleApi {

    suspend fun refreshSession(request: OracleRequest<*>)
    suspend fun performLogin(provider: OracleLoginAction)
    suspend fun logout()
    val events: Flow<IdentityToken?>

    sealed class OracleLoginAction {

        // This shared empty map is returned by the default params(), so Google and Apple logins
        // send no extra params.
        private val defaultParams: Map<String, String> = mapOf()

        abstract fun path(): String
        abstract fun provider(): String
        open fun params(): Map<String, String> {
            return defaultParams
        }

        // Google login
        object GoogleLogin : OracleLoginAction() {
            const val PROVIDER = "google"
            const val AUTHORIZE_PATH = "google/authorize"

            override fun path() = AUTHORIZE_PATH
            override fun provider() = PROVIDER
        }

        object AppleLogin : OracleLoginAction() {
            const val PROVIDER = "apple"
            const val AUTHORIZE_PATH = "apple/authorize"

            override fun path() = AUTHORIZE_PATH
            override fun provider() = PROVIDER
        }

        // Email/password login or register
        data class EmailPassword(
            val email: String,
            val password: String,
            val action: EmailPasswordAction
        ) : OracleLoginAction() {
            private val provider = "emailpassword"
            /**
             * The path is fixed at construction from the action: authorize and register use
             * different paths under the same provider, so Register(null) maps to
             * emailpassword/register.
             */
            private val path = when (action) {
                is EmailPasswordAction.AuthorizeAction -> "emailpassword/authorize"
                is EmailPasswordAction.Register -> "emailpassword/register"
            }
            override fun path() = path

            override fun provider() = provider

            override fun params(): Map<String, String> {
                return buildMap {
                    put("email", email)
                    put("password", password)
                    // The name is sent only for registrations, and only when present:
                    // Register(null) yields just email and password, while Register("x") also adds
                    // name.
                    if (action is EmailPasswordAction.Register && action.name != null) {
                        put("name", action.name)
                    }
                }
            }

            /**
             * Because this class is sealed, the when that picks the path needs no else branch, and
             * adding a subtype forces a new path mapping.
             */
            sealed class EmailPasswordAction {
                object AuthorizeAction : EmailPasswordAction()
                data class Register(val name: String?) : EmailPasswordAction()
            }
        }
    }

    /**
     * Factory for the [OracleApi].
     */
    object OracleApiFactory : Lazy<OracleApi>()
}
