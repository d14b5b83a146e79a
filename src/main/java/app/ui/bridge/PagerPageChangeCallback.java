package app.ui.bridge;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Relays page events from a ViewPager2 to the listener, always passing false.
 */
public final class PagerPageChangeCallback extends ViewPager2.OnPageChangeCallback {

    public final IdentityToken.Listener callback;

    public PagerPageChangeCallback(IdentityToken.Listener callback) {
        this.callback = callback;
    }

    /**
     * The page value is ignored; both overridden hooks make the same update(false) call.
     */
    @Override
    public final void a(int value) {
        this.callback.update(false);
    }

    @Override
    public final void c(int value) {
        this.callback.update(false);
    }
}
