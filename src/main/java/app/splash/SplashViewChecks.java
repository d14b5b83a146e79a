/*
 * Tests whether a View is a SplashScreenView; a null view yields false.
 */
package app.splash;

import android.view.View;
import android.window.SplashScreenView;

public final class SplashViewChecks {
    public static boolean isSplashScreenView(View view){
        return view instanceof SplashScreenView;
    }
}
