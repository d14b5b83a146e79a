package com.brivirel.consent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * LifecycleObserver for [PromotionalConsentListener] that will remove [PromotionalConsentListener] from [ConsentListeners]
 * when state changes to [ON_DESTROY]
 */
internal class PromotionalConsentListenerLifecycleObserver(
    val listener: PromotionalConsentListener
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // All other events are ignored, so the listener stays registered until its owner is
        // destroyed.
        if (Lifecycle.Event.ON_DESTROY == event) {
            // Removes it only from the promotional list; regular consent listeners are kept
            // separately.
            ConsentListeners.promotionalConsentListeners().remove(listener)
        }
    }
}
