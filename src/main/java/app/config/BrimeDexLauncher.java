package app.config;

import app.billing3.BillingHolder;

import app.data.BrimeDexTask;

import app.overlay.listeners.LifecycleActionObserver;
import app.overlay.listeners.OverlayCallback;

import androidx.lifecycle.G_2;
import androidx.lifecycle.Lifecycle;

import com.dormevan.brimedex.ui.overlay.view.OverlayTouchListener;

import j.d_2;

import nh.N_2;
import nh.U_2;

import brimedex.OverlayHost;

import Z8.IdentityToken;

public final class BrimeDexLauncher implements ConfigListener {
    @Override
    public final void apply(final d_2 ref, final OverlayHost host, final U_2 coroutineScope, final N_2 flow, final Config2 config) {
        final OverlayConfig overlayConfig = new OverlayConfig(host, ref);
        final BillingHolder billingHolder = new BillingHolder(coroutineScope, config, overlayConfig);
        final OverlayTouchListener overlayTouchListener = new OverlayTouchListener(billingHolder, flow);
        final G_2 lifecycle = ref.a;
        // The attach happens immediately only if the lifecycle is already at least STARTED.
        if (lifecycle.d.isAtLeast(Lifecycle.State.STARTED)) {
            IdentityToken.attach(ref, overlayTouchListener, flow);
        }
        // The observer is registered whether or not the immediate attach ran.
        lifecycle.a(new LifecycleActionObserver(new OverlayCallback(ref, overlayTouchListener), new BrimeDexTask(ref, 1)));
    }
}
