package pager

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.brivirel.productive.widget.OnboardingSwipeView

/** Replays the swipe hint of [view] each time a run ends, so the hint loops until cancelled. */
class AnimationListener(private val view: OnboardingSwipeView) : AnimatorListenerAdapter() {
    private var cancelled = false

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) {
            view.playAnimations()
        }
    }
}
