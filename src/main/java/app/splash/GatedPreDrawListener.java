/*
 * Blocks drawing of a view while gate.readyCheck.isReady() returns true, because each pre-draw
 * pass it cancels returns false. The first pass on which it returns false removes this listener
 * and lets the draw go ahead.
 */
package app.splash;

import android.view.View;
import android.view.ViewTreeObserver;

public final class GatedPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final SplashGate gate;
    public final View view;

    public GatedPreDrawListener(SplashGate gate, View view) {
        this.gate = gate;
        this.view = view;
    }

    @Override
    public final boolean onPreDraw() {
        if (gate.readyCheck.isReady()) {
            return false;
        }
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
