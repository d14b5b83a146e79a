/*
 * Attaches an invisible overlay to an activity and keeps it in step with the activity's lifecycle.
 * apply builds an OverlayConfig from the host and activity, passes it with the StateFlow and
 * Config2 into a BillingHolder, and wraps that holder with the Boolean flow in an
 * OverlayTouchListener. If the activity has already started, the overlay is attached at once. A
 * lifecycle observer then attaches and detaches it as the activity's state changes.
 */
package app.config;

import app.billing3.BillingHolder;

import app.overlay.listeners.LifecycleActionObserver;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

import com.dormevan.brimedex.ui.overlay.view.InvisibleOverlayView;
import com.dormevan.brimedex.ui.overlay.view.OverlayTouchListener;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import brimedex.OverlayHost;

public final class BrimeDexLauncher implements ConfigListener {
    @Override
    public final void apply(final ComponentActivity ref, final OverlayHost host, final StateFlow<Boolean> coroutineScope, final Flow<Boolean> flow, final Config2 config) {
        final OverlayConfig overlayConfig = new OverlayConfig(host, ref);
        final BillingHolder billingHolder = new BillingHolder(coroutineScope, config, overlayConfig);
        final OverlayTouchListener overlayTouchListener = new OverlayTouchListener(billingHolder, flow);
        final Lifecycle lifecycle = ref.getLifecycle();
        // Attaches right away only when the activity is at least STARTED when apply runs; later
        // transitions are left to the observer registered next.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            InvisibleOverlayView.attach(ref, overlayTouchListener, flow);
        }
        // The first lambda attaches and the second detaches; both capture the listener and flow
        // built above, so every re-attach reuses the same BillingHolder instead of making a new
        // one.
        lifecycle.addObserver(new LifecycleActionObserver(() -> {
            InvisibleOverlayView.attach(ref, overlayTouchListener, flow);
            return Unit.INSTANCE;
        }, () -> {
            InvisibleOverlayView.detach(ref);
            return Unit.INSTANCE;
        }));
    }
}
