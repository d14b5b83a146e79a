package pager

import android.view.View
import com.brivirel.productive.widget.OnboardingSwipeView

/**
 * One-shot layout listener of OnboardingSwipeView: once the view has been laid out it removes
 * itself and starts the swipe animation, which needs the final width.
 */
class LayoutChangeListener(private val swipeView: OnboardingSwipeView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        swipeView.playAnimations()
    }
}
