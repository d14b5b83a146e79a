/*
 * Carries promotional consent both ways between ConsentStore and ConsentListeners. On init, a
 * coroutine on the IO dispatcher waits for the first READY value from ConsentStateSource and
 * replays the stored email and push consent to the listeners. The instance then registers itself,
 * so later listener changes are written back to the store as AUTHORIZED or DENIED.
 */
package com.brivirel.am4.consent

import androidx.annotation.Keep
import com.brivirel.am4.ConsentState
import com.brivirel.am4.ConsentStateSource
import com.brivirel.android.analytics.ConsentStatus
import com.brivirel.consent.ConsentListeners
import com.brivirel.consent.PromotionalConsentListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

@Keep
class ConsentProxyImpl : ConsentProxy, PromotionalConsentListener {
    /**
     * SupervisorJob keeps a failed child coroutine from cancelling the scope, so launches made
     * later in this scope can still run.
     */
    private val innerScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun init() {
        // The replay is launched asynchronously and only starts once READY arrives, so it may run
        // after this listener is already registered.
        initCurrentState()
        ConsentListeners.addListener(this)
    }

    // Once the state becomes READY, pushes the stored consent values to the consent listeners a single time.
    private fun initCurrentState() {
        innerScope.launch {
            ConsentStateSource.stateFlow()
                .filterStartSession()
                .take(1)
                .collect(ConsentStateHandler)
        }
    }

    private fun Flow<ConsentState>.filterStartSession(): Flow<ConsentState> =
        filter { it == ConsentState.READY }

    private object ConsentStateHandler : FlowCollector<ConsentState> {
        override suspend fun emit(value: ConsentState) {
            handleState(value)
        }

        private suspend fun handleState(state: ConsentState) {
            val notDetermined = ConsentStatus.NOT_DETERMINED

            val emailConsent = ConsentStore.getEmailConsent()
            // A NOT_DETERMINED value is skipped, so listeners only hear about a decided choice;
            // every other status except AUTHORIZED is reported as false.
            if (emailConsent != notDetermined) {
                ConsentListeners.notifyEmailConsent(emailConsent == ConsentStatus.AUTHORIZED)
            }
            val pushConsent = ConsentStore.getPushConsent()
            if (pushConsent != notDetermined) {
                ConsentListeners.notifyPushConsent(pushConsent == ConsentStatus.AUTHORIZED)
            }
        }
    }

    override fun onPromotionalEmailConsentChanged(value: Boolean) {
        ConsentStore.setEmailConsent(value.toConsent())
    }

    override fun onPromotionalPushConsentChanged(value: Boolean) {
        ConsentStore.setPushConsent(value.toConsent())
    }

    /**
     * Maps true to AUTHORIZED and false to DENIED, the reverse of the check in handleState, so a
     * stored value is replayed as the same Boolean.
     */
    private fun Boolean.toConsent(): ConsentStatus =
        when (this) {
            true -> ConsentStatus.AUTHORIZED
            false -> ConsentStatus.DENIED
        }
}
