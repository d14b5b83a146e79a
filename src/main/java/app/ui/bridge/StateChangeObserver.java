package app.ui.bridge;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Forwards any lifecycle state change on a bound owner to a single callback.
 */
public final class StateChangeObserver implements LifecycleEventObserver {

    public final IdentityToken.Listener callback;

    public StateChangeObserver(IdentityToken.Listener callback) {
        this.callback = callback;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Source and event are ignored, so every transition, including destroy, triggers the same
        // update(false) call on the listener.
        this.callback.update(false);
    }
}
