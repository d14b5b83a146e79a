package app.overlay.listeners;

import app.data.BrimeDexTask;

import androidx.lifecycle.F_2;
import androidx.lifecycle.j_2;

public final class LifecycleActionObserver implements j_2 {
    public final OverlayCallback primaryAction;
    public final BrimeDexTask secondaryAction;

    public LifecycleActionObserver(OverlayCallback overlayCallback, BrimeDexTask brimeDexTask) {
        this.primaryAction = overlayCallback;
        this.secondaryAction = brimeDexTask;
    }

    /**
     * Runs the secondary task; the owner argument is not used.
     */
    @Override
    public final void Z(F_2 owner) {
        this.secondaryAction.invoke();
    }

    /**
     * Runs the primary callback, which binds the overlay to its host.
     */
    @Override
    public final void i0(F_2 owner) {
        this.primaryAction.invoke();
    }
}
