/*
 * Applies window insets to a bottom sheet view. Each side's padding or margin takes the matching
 * system bar inset only where the behavior's flag for that side is set. The top inset, the bottom
 * window inset and, optionally, the bottom gesture inset are stored on the behavior, which then
 * recomputes its peek height. Padding is computed from the initial padding passed in, so repeated
 * inset passes do not add up.
 */
package bottomsheet;

import graphics.Insets;

import viewutils.ViewPaddingHelper;

import view.tree.WindowInsetsCompat;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetInsetsListener implements ViewPaddingHelper.OnApplyWindowInsetsListener {
    public final BottomSheetBehavior behavior;
    /**
     * When true, the bottom gesture inset is recorded and the peek height is recomputed even when
     * bottom padding is off.
     */
    public final boolean applyState;

    public BottomSheetInsetsListener(
        BottomSheetBehavior behavior,
        boolean applyState
    ) {
        this.behavior = behavior;
        this.applyState = applyState;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(
        View v,
        WindowInsetsCompat insets,
        ViewPaddingHelper.PaddingState initialPadding
    ) {
        WindowInsetsCompat.Impl implCompat = insets.impl;
        Insets systemBarInsets = implCompat.getInsets(7);
        Insets systemGestureInsets = implCompat.getInsets(32);
        behavior.insetTop = systemBarInsets.top;
        boolean isRtl = ViewPaddingHelper.isLayoutRtl(v);
        int bottomPadding = v.getPaddingBottom();
        int leftPadding = v.getPaddingLeft();
        int rightPadding = v.getPaddingRight();
        if (behavior.paddingBottomSystemWindowInsets) {
            behavior.insetBottom = insets.getSystemWindowInsetBottom();
            bottomPadding = initialPadding.bottom + behavior.insetBottom;
        }
        if (behavior.paddingLeftSystemWindowInsets) {
            // Start and end initial padding are mapped to left and right by layout direction. For
            // example, in RTL with an initial end padding of 16 and a left bar inset of 24, the
            // left padding becomes 40.
            leftPadding = (isRtl ? initialPadding.end : initialPadding.start) + systemBarInsets.left;
        }
        if (behavior.paddingRightSystemWindowInsets) {
            rightPadding = (isRtl ? initialPadding.start : initialPadding.end) + systemBarInsets.right;
        }
        // Apply the insets as margins to the view.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // Layout params are reassigned only when a margin actually changed, which avoids a
        // needless relayout.
        boolean paddingChanged = false;
        if (behavior.marginLeftSystemWindowInsets && mlp.leftMargin != systemBarInsets.left) {
            paddingChanged = true;
            mlp.leftMargin = systemBarInsets.left;
        }
        if (behavior.marginRightSystemWindowInsets && mlp.rightMargin != systemBarInsets.right) {
            paddingChanged = true;
            mlp.rightMargin = systemBarInsets.right;
        }
        if (behavior.marginTopSystemWindowInsets && mlp.topMargin != systemBarInsets.top) {
            paddingChanged = true;
            mlp.topMargin = systemBarInsets.top;
        }
        if (paddingChanged) v.setLayoutParams(mlp);
        // Top padding is kept as it is; only the left, right and bottom padding follow the insets.
        v.setPadding(leftPadding, v.getPaddingTop(), rightPadding, bottomPadding);
        // Remember the bottom gesture inset.
        if (applyState) behavior.gestureInsetBottom = systemGestureInsets.bottom;
        // The peek height depends on the inset values just written, so it must be recomputed after
        // them.
        if (behavior.paddingBottomSystemWindowInsets || applyState) behavior.updatePeekHeight();

        // The insets are returned unchanged, so views further down still receive them.
        return insets;
    }
}
