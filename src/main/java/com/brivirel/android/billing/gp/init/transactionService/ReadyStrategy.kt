/*
 * Drives the billing connection through callbacks that its owner injects. When the environment is
 * not ready, it records the attempt count and starts a single connection, ignoring further
 * requests until setup finishes. When the environment is ready, it schedules repetition, resets
 * the count and cancels any pending attempt. The shared listener reacts to setup and to
 * disconnection.
 */
package com.brivirel.android.billing.gp.init.transactionService

import com.brivirel.android.billing.abstraction.BillingClient
import com.brivirel.android.billing.abstraction.BillingConnectionListener
import com.brivirel.android.billing.abstraction.BillingResult
import timber.log.Timber

class ReadyStrategy(
    private val billingClient: BillingClient,
    private val setRepeating: () -> Unit,
    private val cancelScheduledAttempt: () -> Unit,
    private val checkPurchases: () -> Unit,
    private val rewriteAttemptCount: (Int) -> Unit,
    private val stopCheckPurchasesJob: () -> Unit,
    private val logTag: String
) : com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategy {

    // True while a billing connection attempt is in progress.
    private var connecting: Boolean = false
    /**
     * A single listener instance serves every connection started here, so its callbacks always act
     * on this object's connecting flag.
     */
    private val listener = ConnectionListener()

    override fun onNotReady(attemptCount: Int) {
        Timber.tag(logTag).a("Environment Not Ready attemptCount $attemptCount")
        // While a connection is pending, repeat calls return here, so the recorded attempt count
        // is kept and startConnection is not called twice.
        if (connecting) {
            Timber.tag(logTag).a("TransactionsService is already connecting to IAB")
            return
        }

        this.rewriteAttemptCount.invoke(attemptCount)
        billingClient.startConnection(listener)
        connecting = true
    }

    override fun onReady() {
        Timber.tag(logTag).a("Environment Ready")

        setRepeating.invoke()
        rewriteAttemptCount.invoke(0)
        cancelScheduledAttempt.invoke()

        Timber.tag(logTag).a("TransactionsService is already connected. Repeat is scheduled.")
    }

    inner class ConnectionListener : BillingConnectionListener {
        override fun onDisconnected() {
            Timber.tag(logTag).a("TransactionsService: billing disconnected")
            stopCheckPurchasesJob.invoke()
        }

        override fun onSetupFinished(billingResult: BillingResult) {
            Timber.tag(logTag).a("TransactionsService: filling setup finished, code: ${billingResult.responseCode}")
            // The flag is cleared whatever the response code, so a later onNotReady can reconnect,
            // and purchases are checked even after a failed setup.
            connecting = false
            checkPurchases.invoke()
        }
    }
}
