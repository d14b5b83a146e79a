/*
 * Looks up the top-left screen corner's rounding from a set of window insets.
 */
package bottomsheet;

import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class TopLeftCornerCompat {
    public static RoundedCorner getTopLeftCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }
}
