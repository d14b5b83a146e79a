package app.splash;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Pre-draw hook registered by SplashScreenController.attach. Each pass is cancelled while the
 * host's readyCheck reports true. The first pass where it reports false unregisters the listener
 * from the view's observer and allows drawing.
 */
public final class SplashPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final SplashScreenController host;
    public final View view;

    public SplashPreDrawListener(SplashScreenController host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public final boolean onPreDraw() {
        if (host.readyCheck.isReady()) {
            return false;
        }
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        host.getClass();
        return true;
    }
}
