package pager

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import com.brivirel.productive.widget.OnboardingSwipeView

/**
 * Loops OnboardingSwipeView's swipe animation: when the set ends the images are reset and the set
 * runs again without its start delay.
 */
class AnimationListener(private val swipeView: OnboardingSwipeView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        swipeView.resetViews()
        (animation as? AnimatorSet)?.apply {
            startDelay = 0
            start()
        }
    }
}
