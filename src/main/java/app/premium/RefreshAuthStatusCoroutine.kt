/*
 * Turns each identity event from the oracle into a premium flag and publishes it on the source's
 * shared flow. A missing or anonymous identity yields false; otherwise the subscription check
 * decides, and any exception from that check also yields false.
 */
package app.premium

import errors.AuthException
import errors.withErrorCategory as runAuthCall
import com.brivirel.platforms.auth.data.checkSubscriptionStatus
import com.dormevan.oracle.models.IdentityToken
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import support.ServiceLocator

/**
 * Suspends as long as the events flow keeps emitting, because collect returns only when that flow
 * completes.
 */
suspend fun WebLoginPremiumSource.refreshAuthStatus() {
    oracle.events.onEach { identity ->
        val isAuthorized = if (identity == null || identity.status is IdentityToken.Status.Anonymous) {
            false
        } else {
            try {
                runAuthCall(AuthException.ErrorCategory.PROFILE) {
                    checkSubscriptionStatus(identity.jwt, ServiceLocator.authClient)
                }
            } catch (e: Exception) {
                false
            }
        }
        authChannel.emit(isAuthorized)
    }.collect()
}
