/*
 * Runs sign-in, session refresh and logout against an auth server and keeps the resulting tokens
 * in AuthenticationDataStore. performLogin builds PKCE values and posts them with the stored weak
 * token to get an authorization URL. It then either treats that URL as the redirect itself or
 * opens it in OracleAuthLauncherActivity and suspends on a CompletableDeferred. The browser path
 * hands results back through static fields on the two activities plus the pendingState slot;
 * handleCallback or onAuthError completes the deferred and clears all three. Both paths end in
 * handleOAuthCallback, which trades the code for tokens, and the operations report their stages
 * through trackEvent to two logging sinks.
 */
package app.auth

import android.content.Context
import android.net.Uri
import android.util.Base64
import app.ui.model.AnalyticsTracker
import app.analytics.events.LogEvent
import app.auth.OracleException.ConfigurationException
import app.auth.OracleException.LogoutException
import app.auth.OracleException.NetworkException
import app.auth.OracleException.TokenException
import app.di2.ActionLogger
import app.codec.tertiary.PicoEventParams
import app.codec.tertiary.PicoEventParam.Companion.of as picoEventParam
import app.codec.tertiary.PicoEventParamsFactory.create as picoEventParamsOf
import app.oracle.OracleService
import app.oracle.execute
import app.oracle.request.OracleRequest
import com.dormevan.networking.NetworkError
import com.dormevan.oracle.OracleApi
import com.dormevan.oracle.impl.authentication.AuthorizeResponse
import com.dormevan.oracle.impl.authentication.CallbackResponse
import com.dormevan.oracle.impl.authentication.LogoutResponse
import com.dormevan.oracle.impl.authentication.OracleAuthLauncherActivity
import com.dormevan.oracle.impl.authentication.OracleCallbackActivity
import com.dormevan.oracle.impl.authentication.TokenResponse
import com.dormevan.oracle.models.ErrorResponse
import com.dormevan.oracle.models.IdentityToken
import com.dormevan.oracle.models.OracleHttpRequestMethod
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Everything a browser login needs once the redirect arrives: the provider, the expected state,
 * the PKCE verifier, and the deferred that the suspended performLogin is awaiting.
 */
data class PendingOAuthState(
    val provider: OracleApi.OracleLoginAction,
    val state: String,
    val codeVerifier: String,
    val completionDeferred: CompletableDeferred<Unit>
)

/**
 * Implements OracleApi; platformsSlotE is accepted but never read by this class.
 */
class OracleAuthenticator(
    private val context: Context,
    private val requestExecutor: OracleService,
    private val dataStore: AuthenticationDataStore,
    private val tracker: AnalyticsTracker,
    private val eventSink: ActionLogger,
    platformsSlotE: Any?
) : OracleApi {

    /**
     * Single slot for the web flow. launchAuthFlow sets it, and handleCallback, onAuthError or the
     * end of the waiting login clears it.
     */
    private var pendingState: PendingOAuthState? = null

    /**
     * Exposes the stored identity token as a flow; performLogin reads its current value with
     * first().
     */
    override val events: Flow<IdentityToken?> = dataStore.getState()

    /**
     * Exchanges the given request for a new access and refresh token pair; on any network error it
     * tracks a failure and throws, so Completed is tracked only after both tokens are stored.
     */
    override suspend fun refreshSession(request: OracleRequest<*>) {
        trackEvent(AuthEvent.MigrateOldAuthenticatedUser(request.path), AuthStatus.Started)
        val result = requestExecutor.execute<TokenResponse>(request)
        result.fold(
            onSuccess = { tokenResponse ->
                dataStore.storeIdentityToken(tokenResponse.accessToken)
                dataStore.storeRefreshToken(tokenResponse.refreshToken)
            },
            onError = { networkError ->
                val exception = when (networkError) {
                    is NetworkError.HttpError -> {
                        // Only an HTTP error carrying an ErrorResponse yields a code; other
                        // failures throw UserMigrationException(null, null).
                        val errorMessage = (networkError.data as? ErrorResponse)?.errorCode
                        OracleException.UserMigrationException(networkError.httpCode, errorMessage)
                    }
                    else -> OracleException.UserMigrationException(null, null)
                }
                trackEvent(AuthEvent.MigrateOldAuthenticatedUser(request.path), AuthStatus.Failed(exception.message))
                throw exception
            }
        )
        trackEvent(AuthEvent.MigrateOldAuthenticatedUser(request.path), AuthStatus.Completed)
    }

    override suspend fun performLogin(
        provider: OracleApi.OracleLoginAction
    ) {
        // Generate PKCE parameters
        val state = UUID.randomUUID().toString()
        // The verifier comes from 32 random bytes; URL-safe Base64 without padding or line wraps
        // turns them into 43 characters.
        val verifierBytes = ByteArray(32)
        SecureRandom().nextBytes(verifierBytes)
        val codeVerifier = Base64.encodeToString(
            verifierBytes,
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        )
        // The challenge is the SHA-256 of the verifier's UTF-8 text, encoded the same way, which
        // also gives 43 characters from the 32-byte digest; only the challenge goes to the
        // authorize call, the verifier only to the token calls.
        val challengeDigest = MessageDigest.getInstance("SHA-256")
            .digest(codeVerifier.toByteArray(Charsets.UTF_8))
        val codeChallenge = Base64.encodeToString(
            challengeDigest,
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        )
        // Its scheme matches the "myapp" check below that decides whether the returned URL is
        // already the redirect.
        val redirectUri = "myapp://callback"
        val bspId = "YOUR_BSP_ID"

        // Takes the token currently stored, without waiting for later changes.
        val weakJwtToken = dataStore.getState().first()

        trackEvent(AuthEvent.Login(provider.provider()), AuthStatus.Started)
        try {
            // Login needs a stored token of the weak type; null or any other type fails before any
            // request is sent.
            if (weakJwtToken == null || weakJwtToken.type !is IdentityToken.Type.Weak) {
                throw ConfigurationException("Invalid weak JWT token")
            }

            // Step 1: Call /auth/:provider to get authorization URL
            val authResponse = requestExecutor.execute<AuthorizeResponse>(OracleRequest<AuthorizeResponse>(
                path = "/v2/auth/${provider.path()}",
                method = OracleHttpRequestMethod.POST,
                body = buildMap {
                    // putAll runs last, so a key from provider.params() with the same name as one
                    // of these replaces it.
                    put("provider", provider.provider())
                    put("state", state)
                    put("code_challenge", codeChallenge)
                    put("redirect_uri", redirectUri)
                    put("bsp_id", bspId)
                    put("weak_jwt", weakJwtToken.jwt)
                    putAll(provider.params())
                }
            )).fold(
                onSuccess = { it as AuthorizeResponse },
                onError = { networkError ->
                    if (networkError !is NetworkError.HttpError) {
                        // Errors that are not HTTP errors carry no server message, so they become
                        // a generic ConfigurationException; HTTP errors become a NetworkException
                        // with the server's message when there is one.
                        throw ConfigurationException("Unexpected Error")
                    }
                    val errorMessage = networkError.data as? ErrorResponse
                    throw NetworkException(errorMessage?.message ?: "Authorization request failed")
                }
            )

            // Step 2: Launch native authentication experience
            val callbackUri = Uri.parse(authResponse.authURL)

            // Check if this is a custom scheme redirect
            val isCustomScheme = callbackUri.scheme == "myapp"

            // A "myapp" URL already carries code and state, so it is parsed right away with no
            // browser step.
            if (isCustomScheme) {
                // Handle custom scheme directly
                handleOAuthCallback(
                    provider,
                    callbackUri,
                    state,
                    codeVerifier
                )
            } else {
                // Otherwise, open the URL through the web authentication flow
                // and wait until its callback completes
                val completionDeferred = CompletableDeferred<Unit>()
                // Stores the pending state and starts the launcher activity; the result comes back
                // through the deferred.
                launchAuthFlow(authResponse.authURL, provider, state, codeVerifier, completionDeferred)
                // This suspends until handleCallback, onAuthError or a login that replaces this
                // one completes the deferred. If none runs, it stays suspended until the coroutine
                // is cancelled.
                try {
                    // await rethrows whatever exception the deferred was completed with, so a
                    // failed callback or an auth error lands in the catch blocks below.
                    completionDeferred.await()
                } finally {
                    // Cleans up only if the slot still holds this login's deferred; if a newer
                    // login replaced it, that login's state and activity hooks must stay.
                    if (pendingState?.completionDeferred === completionDeferred) {
                        pendingState = null
                        OracleCallbackActivity.authManager = null
                        OracleAuthLauncherActivity.callback = null
                    }
                }
            }

            // Reached on both paths only after the tokens have been stored.
            trackEvent(AuthEvent.Login(provider.provider()), AuthStatus.Completed)
        } catch (e: OracleException) {
            trackEvent(AuthEvent.Login(provider.provider()), AuthStatus.Failed(e.message))
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other exception is tracked and rethrown as a ConfigurationException carrying its
            // message.
            trackEvent(AuthEvent.Login(provider.provider()), AuthStatus.Failed(e.message))
            throw ConfigurationException("Login failed: ${e.message}")
        }
    }

    /**
     * Posts an empty body to the logout endpoint; a network error is tracked as a failure and
     * thrown as LogoutException.
     */
    override suspend fun logout() {
        trackEvent(AuthEvent.Logout, AuthStatus.Started)
        val logoutResponse = requestExecutor.execute<LogoutResponse>(OracleRequest<LogoutResponse>(
            path = "/v2/auth/logout",
            method = OracleHttpRequestMethod.POST,
            body = emptyMap<String, String>(),
        ))
        logoutResponse.fold(
            onSuccess = { response ->
                if (!response.success) {
                    // A reply with success false throws before the store is touched.
                    throw LogoutException("Logout operation failed on server")
                }
                dataStore.clear()
                dataStore.storeIdentityToken(response.identityToken)
                trackEvent(AuthEvent.Logout, AuthStatus.Completed)
            },
            onError = { networkError ->
                trackEvent(AuthEvent.Logout, AuthStatus.Failed(networkError.toString()))
                throw LogoutException("Network error during logout: $networkError")
            }
        )
    }

    /**
     * Checks the redirect first: a missing code, missing state, or state not equal to the one sent
     * all fail without any network call.
     */
    private suspend fun handleOAuthCallback(
        provider: OracleApi.OracleLoginAction,
        callbackUri: Uri,
        expectedState: String,
        codeVerifier: String
    ) {
        // Parse callback URL parameters
        val code = callbackUri.getQueryParameter("code")
            ?: throw ConfigurationException("Authorization code not found in callback")

        val returnedState = callbackUri.getQueryParameter("state")
            ?: throw ConfigurationException("State parameter not found in callback")

        if (expectedState != returnedState) {
            throw ConfigurationException("Invalid state parameter in callback")
        }

        // Two requests run in order: the callback call turns the code into authCode, and the token
        // call sends authCode with the verifier; both use provider.provider() in the path, while
        // the authorize call used provider.path().
        try {
            // Step 3a: Call /auth/:provider/callback
            val callbackResponse = requestExecutor.execute<CallbackResponse>(OracleRequest<CallbackResponse>(
                path = "/v2/auth/${provider.provider()}/callback",
                method = OracleHttpRequestMethod.POST,
                body = mapOf(
                    "code" to code,
                    "state" to expectedState,
                    "code_verifier" to codeVerifier
                )
            )).fold(
                onSuccess = { it as CallbackResponse },
                onError = { networkError ->
                    throw ConfigurationException("Callback request failed: $networkError")
                }
            )

            // Step 3b: Call /auth/:provider/token to finalize authentication
            val tokenResponse = requestExecutor.execute<TokenResponse>(OracleRequest<TokenResponse>(
                path = "/v2/auth/${provider.provider()}/token",
                method = OracleHttpRequestMethod.POST,
                body = mapOf(
                    "code" to callbackResponse.authCode,
                    "code_verifier" to codeVerifier
                )
            )).fold(
                onSuccess = { it as TokenResponse },
                onError = { networkError ->
                    throw ConfigurationException("Token request failed: $networkError")
                }
            )

            // Store the final identity token
            dataStore.storeIdentityToken(tokenResponse.accessToken)
            dataStore.storeRefreshToken(tokenResponse.refreshToken)

        } catch (oracleException: OracleException) {
            // Rethrown unchanged and ahead of the generic catch so it is not wrapped a second
            // time.
            throw oracleException
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (exception: Exception) {
            // Other failures, such as a failed cast in fold, are wrapped with their message.
            throw ConfigurationException("OAuth callback handling failed: ${exception.message}")
        }
    }

    // Helper methods

    suspend fun handleCallback(callbackUri: Uri) {
        // Reads the slot once, so the code below works on the login that was pending when the
        // callback came in, even after the field is cleared.
        val pendingState = this.pendingState
            ?: throw ConfigurationException("No pending OAuth state found")

        try {
            handleOAuthCallback(
                pendingState.provider,
                callbackUri,
                pendingState.state,
                pendingState.codeVerifier
            )

            // Signal successful completion
            pendingState.completionDeferred.complete(Unit)

        } catch (exception: Exception) {
            // Fails the awaiting performLogin with the same exception and also rethrows it to the
            // activity that called in.
            pendingState.completionDeferred.completeExceptionally(exception)
            throw exception
        } finally {
            // Clean up pending state
            this.pendingState = null
            // These static hooks are cleared on success and on failure, so a later callback finds
            // no handler.
            OracleCallbackActivity.authManager = null
            OracleAuthLauncherActivity.callback = null
        }
    }

    // Android-specific method to launch the auth flow
    fun launchAuthFlow(
        authUrl: String,
        provider: OracleApi.OracleLoginAction,
        state: String,
        codeVerifier: String,
        completionDeferred: CompletableDeferred<Unit>
    ) {
        // Store the pending state for when the callback comes back; a login still waiting on the
        // one it replaces ends with an error
        val replaced = pendingState
        // The new state is stored before the old deferred is failed, so the replaced login's
        // cleanup finds a different deferred in the slot and leaves the new one alone.
        pendingState = PendingOAuthState(provider, state, codeVerifier, completionDeferred)
        replaced?.completionDeferred?.completeExceptionally(
            ConfigurationException("Authentication flow replaced by a new login")
        )

        // Set the reference to this authenticator for the callback activity
        OracleCallbackActivity.authManager = this

        // Set up callback for the auth launcher activity
        OracleAuthLauncherActivity.callback = object : OracleAuthLauncherActivity.AuthCallback {
            // The activity hands the redirect URI here; handleCallback uses whatever state is
            // pending when it runs.
            override suspend fun onAuthCallback(callbackUri: Uri) {
                handleCallback(callbackUri)
            }

            // Fails the currently pending login and clears the slot and both activity hooks, just
            // as handleCallback does.
            override fun onAuthError(error: String) {
                val exception = ConfigurationException("Authentication error: $error")
                pendingState?.completionDeferred?.completeExceptionally(exception)

                // Clean up
                pendingState = null
                OracleCallbackActivity.authManager = null
                OracleAuthLauncherActivity.callback = null
            }
        }

        // Launch the auth launcher activity
        val intent = android.content.Intent(context, OracleAuthLauncherActivity::class.java).apply {
            // The launcher activity reads the URL to open from this extra.
            putExtra("auth_url", authUrl)
            // Needed because the Context may not be an Activity, and Android requires a new task
            // when starting an activity from outside one.
            addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Sends each stage to two sinks, e.g. Login("google") failing gives the name "login_failed"
     * with attributes provider=google, plus a fail action on the event named
     * oracle/authentication/login.
     */
    private fun trackEvent(event: AuthEvent, status: AuthStatus) {
        val statusString = status.name()
        eventSink(event.nameParts.joinToString("_") + "_" + statusString, event.attributes)

        when (status) {
            is AuthStatus.Started -> tracker.actions().start(event.toAnalyticsEvent(), null)
            is AuthStatus.Completed -> tracker.actions().complete(event.toAnalyticsEvent(), null)
            is AuthStatus.Failed -> {
                val logEvent = event.toAnalyticsEvent()
                // A failure with no message is logged as "Unknown error".
                logEvent.attributes.put("error", status.errorMessage ?: "Unknown error")
                tracker.actions().fail(logEvent, null)
            }
        }
    }

    /**
     * The three stages of a tracked operation; only Failed carries a message.
     */
    sealed class AuthStatus {
        data object Started : AuthStatus()
        data object Completed : AuthStatus()
        data class Failed(val errorMessage: String?) : AuthStatus()

        /**
         * Lowercase suffix appended after the event name parts in the sink name.
         */
        fun name(): String = when (this) {
            is Started -> "started"
            is Completed -> "completed"
            is Failed -> "failed"
        }
    }

    /**
     * Name parts and attributes shared by both tracking outputs.
     */
    sealed class AuthEvent(
        val nameParts: List<String>,
        val attributes: PicoEventParams
    ) {
        data object Logout : AuthEvent(
            listOf("logout"),
            PicoEventParams()
        )
        data class Login(val provider: String) : AuthEvent(
            nameParts = listOf("login"),
            attributes = picoEventParamsOf(
                picoEventParam("provider", provider)
            ),
        )

        data class MigrateOldAuthenticatedUser(val path: String) : AuthEvent(
            nameParts = listOf("migrate_old_authenticated_user"),
            attributes = picoEventParamsOf(picoEventParam("path", path)),
        )

        /**
         * Prefixes the name with "oracle" and "authentication" and passes the same attributes
         * object.
         */
        fun toAnalyticsEvent(): LogEvent = LogEvent(
            nameParts = listOf("oracle", "authentication") + nameParts,
            attributes = attributes
        )
    }
}
