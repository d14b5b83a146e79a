package app.overlay.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.host.LifecycleOwnerRef;
import app.overlay.binding.OverlayBinder;

import com.dormevan.brimedex.ui.overlay.view.BrimeDexOverlay;

public final class OverlayCallback implements Function0 {
    public final LifecycleOwnerRef host;
    public final BrimeDexOverlay overlayView;

    public OverlayCallback(LifecycleOwnerRef lifecycleOwnerRef, BrimeDexOverlay overlayView) {
        this.host = lifecycleOwnerRef;
        this.overlayView = overlayView;
    }

    /**
     * Binds using the overlay's config as read at call time, not at construction, with the host
     * given earlier.
     */
    @Override
    public final Object invoke() {
        BrimeDexOverlay cfg = this.overlayView;
        OverlayBinder.bind(this.host, cfg, cfg.config);
        return Unit.INSTANCE;
    }
}
