/*
 * Forwards each animated float value to the behavior's shape drawable as its interpolation, so the
 * sheet's shape changes frame by frame.
 */
package bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import shape.MaterialShapeDrawable;

public final class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetAnimationListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();
        // If the behavior has no shape drawable, the update is ignored.
        MaterialShapeDrawable behavior = this.behavior.materialShapeDrawable;
        if (behavior != null) {
            behavior.setInterpolation(value);
        }
    }

}
