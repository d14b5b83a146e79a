package pager

import android.view.View
import com.brivirel.productive.widget.OnboardingSwipeView

/** Starts the swipe hint animation of [view] once, after its first layout pass. */
class LayoutChangeListener(private val view: OnboardingSwipeView) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        view.playAnimations()
    }
}
