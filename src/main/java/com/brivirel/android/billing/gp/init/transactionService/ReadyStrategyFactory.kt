/*
 * Builds the Google Play ReadyStrategy by passing the billing client, callbacks and log tag into
 * its constructor.
 */
package com.brivirel.android.billing.gp.init.transactionService

import com.brivirel.android.billing.abstraction.BillingClient

class ReadyStrategyFactory : com.brivirel.android.billing.abstraction.init.transactionService.ReadyStrategyFactory {
    override fun create(
        billingClient: BillingClient,
        setRepeating: () -> Unit,
        cancelScheduledAttempt: () -> Unit,
        checkPurchases: () -> Unit,
        rewriteAttemptCount: (Int) -> Unit,
        scheduleNextAttempt: () -> Unit,
        stopCheckPurchasesJob: () -> Unit,
        logTag: String
    ): ReadyStrategy {
        // Each call returns a new strategy with its own connecting flag and listener, so
        // strategies created by separate calls share no connection state.
        return ReadyStrategy(
            billingClient,
            setRepeating,
            cancelScheduledAttempt,
            checkPurchases,
            rewriteAttemptCount,
            stopCheckPurchasesJob,
            logTag
        )
    }
}
