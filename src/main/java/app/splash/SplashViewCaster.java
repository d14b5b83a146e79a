/*
 * Casts a View to SplashScreenView; any other view type throws ClassCastException.
 */
package app.splash;

import android.view.View;
import android.window.SplashScreenView;

public final class SplashViewCaster {
    public static SplashScreenView asSplashScreenView(View v){
        return (SplashScreenView) v;
    }
}
