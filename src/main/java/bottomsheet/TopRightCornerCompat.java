/*
 * Looks up the top-right screen corner's rounding from a set of window insets.
 */
package bottomsheet;

import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class TopRightCornerCompat {
    public static RoundedCorner getTopRightCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }
}
