package auth

import androidx.fragment.app.Fragment

/**
 * Stands in for the old auth SDK's provider sign-in client (the Facebook and Google log-in buttons of
 * the login screen; the SDK is served by no registry). No provider answers here: nothing is
 * registered and a log-in fails, so no one is signed in through a provider.
 */
open class AuthClient(val provider: String) {
    open fun register(fragment: Fragment) {}

    open suspend fun login() {
        throw IllegalStateException("$provider sign-in is not available")
    }
}
