package app.showcase.animation;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import me.toptas.fancyshowcase.FancyShowCaseView;

/**
 * Moves the overlay's focus to each frame's rect; does nothing once the overlay is gone.
 */
public final class ShowCaseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ShowCaseRectAnimator animator;

    public ShowCaseUpdateListener(ShowCaseRectAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        FancyShowCaseView view = animator.showCaseView.get();
        if (view != null) {
            view.setFocusRect(new Rect((Rect) animation.getAnimatedValue()));
        }
    }
}
