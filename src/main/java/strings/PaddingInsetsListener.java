/*
 * Adds window insets onto a view's stored padding state and applies the result as relative
 * padding, leaving the top unchanged.
 */
package strings;

import padding.ViewPaddingHelper;

import view.tree.ViewInfo;
import viewsupport.ViewInsets;
import viewsupport.ViewSupport;

import android.view.View;

import java.util.WeakHashMap;

public final class PaddingInsetsListener implements ViewPaddingHelper.InsetsListener {
    @Override
    public final ViewInsets onApplyWindowInsets(View view, ViewInsets insets, ViewPaddingHelper.PaddingState paddingState) {
        int initialBottom = paddingState.bottom;
        // Sums are written back into paddingState, so each call adds the current insets on top of
        // whatever earlier calls stored.
        paddingState.bottom = insets.getBottom() + initialBottom;
        WeakHashMap<View, ViewInfo> weakHashMap = ViewSupport.viewInfos;
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
        boolean isRtl = view.getLayoutDirection() == 1;
        int left = insets.getLeft();
        int right = insets.getRight();
        // Start and end sides are mirrored in right-to-left layouts
        if (isRtl) {
            int swap = right;
            right = left;
            left = swap;
        }
        // After the swap, left holds the start-side inset in either direction.
        int start = paddingState.start + left;
        paddingState.start = start;
        int end = paddingState.end + right;
        paddingState.end = end;
        view.setPaddingRelative(start, paddingState.top, end, paddingState.bottom);
        return insets;
    }
}
