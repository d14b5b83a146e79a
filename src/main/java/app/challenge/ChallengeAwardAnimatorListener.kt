/*
 * Forwards every Animator.AnimatorListener callback, unchanged and with the same Animator, to an
 * AnimationEndListener, so that listener can be registered wherever a plain AnimatorListener is
 * expected.
 */
package app.challenge

import android.animation.Animator
import com.brivirel.productive.ui.screens.challengeAward.ChallengeCompletionAwardFragment.AnimationEndListener

class ChallengeAwardAnimatorListener(
    private val delegate: AnimationEndListener
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) = delegate.onAnimationRepeat(animation)
    override fun onAnimationEnd(animation: Animator) = delegate.onAnimationEnd(animation)
    override fun onAnimationCancel(animation: Animator) = delegate.onAnimationCancel(animation)
    override fun onAnimationStart(animation: Animator) = delegate.onAnimationStart(animation)

}
