/*
 * Transition that animates the corner radii of the two rounded-rect view types. The values come
 * from the constructor and are never read from the views. The capture methods store those values
 * only for visible views of these types. createAnimator reads them back, treats any missing value
 * as 0, and plays two integer animators together through BottomRadiusProperty and
 * TopRadiusProperty.
 */
package ui.transitions

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionValues
import com.brivirel.productive.shape.RoundRectImageView
import com.brivirel.productive.shape.SymmetricRoundRectView

/**
 * This transition animates the corner radii of [RoundRectImageView] and [SymmetricRoundRectView] from [startBottomRadius] to [endBottomRadius] for the bottom corners and
 * from 0 to [endTopRadius] for top corners.
 */
class RoundRectRadiusTransition(private val endBottomRadius: Int, private val startBottomRadius: Int, private val endTopRadius: Int) :
    Transition() {
    /**
     * Declaring exactly these two keys tells the framework which captured entries to compare when
     * it decides whether a view changed.
     */
    override fun getTransitionProperties(): Array<String> {
        return PROPERTIES
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        val view = transitionValues.view
        // Other view types, and views that are not VISIBLE, get no values, so createAnimator later
        // reads 0 for them.
        if ((view !is SymmetricRoundRectView && view !is RoundRectImageView) || view.visibility != View.VISIBLE) {
            return
        }
        val values = transitionValues.values
        values[PROP_BOTTOM_RADIUS] = startBottomRadius
        // Top corners always start square, whatever the view currently shows.
        values[PROP_TOP_RADIUS] = 0
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        val view = transitionValues.view
        if ((view !is SymmetricRoundRectView && view !is RoundRectImageView) || view.visibility != View.VISIBLE) {
            return
        }
        val values = transitionValues.values
        values[PROP_BOTTOM_RADIUS] = endBottomRadius
        values[PROP_TOP_RADIUS] = endTopRadius
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator {
        val view = endValues?.view
        // IMPORTANT: always clip.
        view?.clipToOutline = true
        // A missing snapshot or key gives 0. For example, a view that was hidden at the start but
        // visible at the end animates its bottom corners from 0 to endBottomRadius instead of from
        // startBottomRadius.
        val bottomStart = startValues?.values?.get(PROP_BOTTOM_RADIUS) as? Int ?: 0
        val bottomEnd = endValues?.values?.get(PROP_BOTTOM_RADIUS) as? Int ?: 0
        val topStart = startValues?.values?.get(PROP_TOP_RADIUS) as? Int ?: 0
        val topEnd = endValues?.values?.get(PROP_TOP_RADIUS) as? Int ?: 0

        val animatorSet = AnimatorSet()
        // Both animators target the same view and run in parallel, so the top and bottom radii
        // change in step over the set's duration.
        animatorSet.playTogether(
            ObjectAnimator.ofInt(view,
                BottomRadiusProperty, bottomStart, bottomEnd),
            ObjectAnimator.ofInt(view,
                TopRadiusProperty, topStart, topEnd),
        )
        return animatorSet

    }

    companion object {
        /**
         * The keys live only in each view's values map, and PROPERTIES lists them for
         * getTransitionProperties.
         */
        private const val PROP_BOTTOM_RADIUS = "RoundRectImageViewRadiusTransition:bottomRadius"
        private const val PROP_TOP_RADIUS = "RoundRectImageViewRadiusTransition:topRadius"

        private val PROPERTIES = arrayOf(
            PROP_BOTTOM_RADIUS,
            PROP_TOP_RADIUS,
        )
    }
}
