package com.brivirel.consent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * LifecycleObserver for [ConsentListener] that will remove [ConsentListener] from [ConsentListeners]
 * when state changes to [ON_DESTROY]
 */
internal class ConsentListenerLifecycleObserver(
    val listener: ConsentListener
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // All other events are ignored; the listener stays registered until the owner is
        // destroyed.
        if (Lifecycle.Event.ON_DESTROY == event) {
            // Stops the listener being called after its owner is gone.
            ConsentListeners.consentListeners().remove(listener)
        }
    }
}
