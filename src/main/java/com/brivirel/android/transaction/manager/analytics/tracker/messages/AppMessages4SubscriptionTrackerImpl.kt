/*
 * Publishes subscription verification results to SubscriptionStateProvider and
 * ActivePurposesProvider. init must be called first, because the context and selector are lateinit
 * and the productId preference is read lazily from that context on the first VALID result. On
 * every update, a VALID result publishes the selected subscription and the distinct purpose ids of
 * valid, active purchases. Any result then marks the state ready, which is forwarded only once.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.messages

import android.content.Context
import androidx.annotation.Keep
import com.brivirel.am4.configuration.ActivePurposesProvider
import com.brivirel.am4.configuration.SubscriptionStateProvider
import com.brivirel.android.event.prefs.eventPreferences
import com.brivirel.android.verification.analytics.VerificationToTrackSelector
import com.brivirel.android.verification.data.Status
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.Verification
import com.brivirel.android.verification.data.VerificationResult

@Keep
class AppMessages4SubscriptionTrackerImpl : SubscriptionTracker {

    /**
     * ready state is propagated only once
     */
    @Volatile
    private var isReadyPropagated = false

    /**
     * selects the verification to track
     */
    private lateinit var verificationToTrackSelector: VerificationToTrackSelector

    private lateinit var context: Context

    /**
     * stored productId preference, read lazily once the context is set
     */
    private val preferenceProductId by lazy { context.eventPreferences().productId }

    override fun init(context: Context, verificationToTrackSelector: VerificationToTrackSelector) {
        this.context = context
        this.verificationToTrackSelector = verificationToTrackSelector
    }

    override fun ready() {
        if (isReadyPropagated) return
        isReadyPropagated = true
        SubscriptionStateProvider.setReady()
    }

    override fun update(verificationResult: VerificationResult) {
        // Non-VALID results leave the previously published subscription and purposes unchanged but
        // still trigger ready.
        if (verificationResult.status == Status.VALID) {
            handleSubscription(verificationResult)
            handlePurposes(verificationResult)
        }

        ready()
    }

    private fun handleSubscription(verificationResult: VerificationResult) {
        val trackEvent = verificationToTrackSelector.select(
            preferenceProductId.get(),
            verificationResult
        )
        // If the selected verification is null or not a SubscriptionVerification, the safe cast
        // passes null.
        return SubscriptionStateProvider.setSubscription(trackEvent as? SubscriptionVerification)
    }

    private fun handlePurposes(verificationResult: VerificationResult) {
        // A null purchasesVerification or null list counts as empty, so an empty id list can be
        // published.
        val subscriptions = verificationResult.purchasesVerification?.subscriptions
        val inapps = verificationResult.purchasesVerification?.inapps
        val verifications = mutableListOf<Verification>()
        if (subscriptions != null) verifications.addAll(subscriptions)
        if (inapps != null) verifications.addAll(inapps)
        val activePurchases = verifications
            .asSequence()
            .filter { it.validationStatus == Status.VALID }
            .filter { it.isActive() }
        // Duplicate ids across purchases collapse in first-seen order: purposes [a, b] on one
        // purchase and [b] on another give [a, b].
        val purposeIds = activePurchases
            .map { it.purposes }
            .flatten()
            .map { it.id }
            .distinct()
            .toList()

        ActivePurposesProvider.setPurposes(purposeIds)
    }
}
