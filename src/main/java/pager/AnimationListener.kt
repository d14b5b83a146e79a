package pager

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.brivirel.productive.widget.OnboardingSwipeView

/** Replays the swipe hint of [view] each time a run ends, so the hint loops until cancelled. */
class AnimationListener(private val view: OnboardingSwipeView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.playAnimations()
    }
}
