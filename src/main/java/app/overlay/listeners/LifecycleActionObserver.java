package app.overlay.listeners;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LifecycleActionObserver implements DefaultLifecycleObserver {
    public final Function0<Unit> primaryAction;
    public final Function0<Unit> secondaryAction;

    public LifecycleActionObserver(Function0<Unit> overlayCallback, Function0<Unit> brimeDexTask) {
        this.primaryAction = overlayCallback;
        this.secondaryAction = brimeDexTask;
    }

    /**
     * Runs the secondary task; the owner argument is not used.
     */
    @Override
    public final void onStop(LifecycleOwner owner) {
        this.secondaryAction.invoke();
    }

    /**
     * Runs the primary callback, which binds the overlay to its host.
     */
    @Override
    public final void onStart(LifecycleOwner owner) {
        this.primaryAction.invoke();
    }
}
