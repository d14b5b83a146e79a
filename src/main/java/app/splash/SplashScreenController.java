/*
 * Connects splash handling to a MainActivity. The controller starts with a
 * DefaultSplashReadyCheck. attach replaces it with the given holder and registers a
 * SplashPreDrawListener on the content view. applyTheme resolves a series of theme attributes and
 * may set the activity's theme to the resource named by the last one.
 */
package app.splash;

import readiness.DefaultSplashReadyCheck;

import scopes.CoroutineScopeHolder;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import com.brivirel.productive.ui.screens.main.MainActivity;

public class SplashScreenController {

    public final MainActivity activity;
    public SplashReadyCheck readyCheck;

    public SplashScreenController(MainActivity mainActivity) {
        this.activity = mainActivity;
        this.readyCheck = new DefaultSplashReadyCheck();
    }

    public void attach(CoroutineScopeHolder checkLifecycle) {
        // The new check is stored before the listener is registered, so the very first pre-draw
        // pass already consults it; the assignment compiles only because CoroutineScopeHolder is a
        // SplashReadyCheck.
        this.readyCheck = checkLifecycle;
        // android.R.id.content is the activity's content frame; if findViewById returns null here,
        // the next line throws.
        View view = activity.findViewById(android.R.id.content);
        view.getViewTreeObserver().addOnPreDrawListener(new SplashPreDrawListener(this, view));
    }

    public void applyTheme() {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = this.activity.getTheme();

        // Attribute ids come from the app's generated resources
        theme.resolveAttribute(2130970104, typedValue, true);
        if (theme.resolveAttribute(2130970102, typedValue, true)) {
            theme.getDrawable(typedValue.resourceId);
        }
        theme.resolveAttribute(2130969818, typedValue, true);
        applyThemeOverride(theme, typedValue);
    }

    public final void applyThemeOverride(Resources.Theme theme, TypedValue typedValue) {
        // Unused value
        int filler = 5 << 1;
        boolean resolveAttribute = theme.resolveAttribute(2130969619, typedValue, true);
        int splashThemeId = typedValue.resourceId;

        // A resourceId of 0 means the attribute names no resource, so the theme changes only when
        // resolution succeeds and yields a real id.
        if (resolveAttribute && splashThemeId != 0) {
            activity.setTheme(splashThemeId);
        }
    }
}
