/*
 * Returns the topmost view of the hierarchy that holds a SplashScreenView, via View.getRootView.
 */
package app.splash;

import android.view.View;
import android.window.SplashScreenView;

public final class SplashViewAccessor {
    public static View rootOf(SplashScreenView view) {
        return view.getRootView();
    }
}
