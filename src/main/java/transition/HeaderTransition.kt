package transition

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionValues
import com.brivirel.productive.shape.RoundRectImageView

/**
 * Shared-element entry of the challenge header (declared nowhere; written from ChallengeFragment,
 * its one caller): the card's image, rounded on every corner, becomes the header of [endHeight],
 * whose top corners are square; the card's height is [startHeight] at most.
 */
class HeaderTransition(private val startHeight: Int, private val corner: Int, private val endHeight: Int) : Transition() {

    override fun captureStartValues(transitionValues: TransitionValues) = capture(transitionValues)

    override fun captureEndValues(transitionValues: TransitionValues) = capture(transitionValues)

    private fun capture(values: TransitionValues) {
        values.values[HEIGHT] = values.view.height
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        val view = endValues?.view as? RoundRectImageView ?: return null
        val from = minOf(startValues?.values?.get(HEIGHT) as Int? ?: startHeight, startHeight)
        if (from >= endHeight) return null
        return ValueAnimator.ofFloat(corner.toFloat(), 0f).apply {
            addUpdateListener {
                view.setTopLeftRadius(it.animatedValue as Float)
                view.setTopRightRadius(it.animatedValue as Float)
            }
        }
    }

    private companion object {
        const val HEIGHT = "transition:HeaderTransition:height"
    }
}
