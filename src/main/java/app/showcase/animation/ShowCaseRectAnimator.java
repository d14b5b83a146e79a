/*
 * Animates a rectangle between two Rect values for a FancyShowCaseView and holds the view only
 * weakly, so a running animator does not keep it alive. The nested factory sets the values,
 * evaluator, timing and update listener; releaseAnimator detaches all listeners and cancels.
 */
package app.showcase.animation;

import android.animation.RectEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.animation.OvershootInterpolator;

import java.lang.ref.WeakReference;

import me.toptas.fancyshowcase.FancyShowCaseView;

public final class ShowCaseRectAnimator
  extends ValueAnimator
{
  public static final int UNSET_FLAG = 0;
  public WeakReference<FancyShowCaseView> showCaseView;
  
  public final void releaseAnimator()
  {
    // Listeners are removed before cancel so no cancel or end callback fires while the animator is
    // released.
    removeAllUpdateListeners();
    removeAllListeners();
    cancel();
  }
  
  public static final class ShowCaseAnimatorFactory
  {
    public static ShowCaseRectAnimator create(FancyShowCaseView paramFancyShowCaseView, Rect paramRect1, Rect paramRect2, Rect paramRect3)
    {
      ShowCaseRectAnimator localShowCaseRectAnimator = new ShowCaseRectAnimator();
      localShowCaseRectAnimator.showCaseView = new WeakReference<>(paramFancyShowCaseView);
      // Animates from the second Rect to the third; RectEvaluator reuses the first Rect as its
      // result, so each frame overwrites that same instance.
      localShowCaseRectAnimator.setObjectValues(new Object[] { paramRect2, paramRect3 });
      localShowCaseRectAnimator.setEvaluator(new RectEvaluator(paramRect1));
      localShowCaseRectAnimator.setDuration(700L);
      // With tension 0.5, over 700 ms, the rect overshoots its end bounds slightly before it
      // settles.
      localShowCaseRectAnimator.setInterpolator(new OvershootInterpolator(0.5F));
      localShowCaseRectAnimator.addUpdateListener(new ShowCaseUpdateListener(localShowCaseRectAnimator));
      return localShowCaseRectAnimator;
    }
  }
}
