/*
 * Static pass-throughs to the platform that read a configuration's font weight adjustment and a
 * screen corner's radius.
 */
package bottomsheet;

import android.content.res.Configuration;
import android.view.RoundedCorner;

public final class RoundedCornerCompat {
    public static int getFontWeightAdjustment(Configuration configuration) {
        return configuration.fontWeightAdjustment;
    }

    public static int getCornerRadius(RoundedCorner rc) {
        return rc.getRadius();
    }
}
