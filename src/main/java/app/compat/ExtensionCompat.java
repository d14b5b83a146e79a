/*
 * Static helpers that read the extension version for Build.VERSION_CODES.S and cast an object to
 * an insets animation.
 */
package app.compat;

import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimation;

public final class ExtensionCompat {

    public static int getExtensionVersion31() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
    }

    public static WindowInsetsAnimation toInsetsAnimation(Object value) {
        // Null passes through; any other type throws ClassCastException.
        return (WindowInsetsAnimation) value;
    }
}
