/*
 * Static pass-through calls to platform APIs for insets animation progress, an SDK extension
 * version and process exit records.
 */
package app.compat;

import android.app.ActivityManager;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimation;

import java.util.List;

public final class AnimationCompat {

    public static float getFraction(WindowInsetsAnimation insetsAnimation) {
        return insetsAnimation.getFraction();
    }

    public static int getExtensionVersionLatest() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static List getHistoricalExitReasons(ActivityManager activityManager) {
        // A null package, pid 0 and count 0 ask for every stored record of the caller's own
        // package.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }
}
