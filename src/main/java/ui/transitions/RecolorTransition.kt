/*
 * Transition that records each view's background drawable at the start and at the end. When both
 * are ColorDrawables with different colors, it animates the end drawable's color from the start
 * color to the end color, interpolating each ARGB channel.
 */
package ui.transitions

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionValues

class RecolorTransition() : Transition() {
    override fun captureStartValues(transitionValues: TransitionValues) {
        setUpValues(transitionValues)
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        setUpValues(transitionValues)
    }

    /**
     * Start and end capture both go through here and use the same key, so the two snapshots differ
     * only in which background the view had at capture time.
     */
    private fun setUpValues(transitionValues: TransitionValues) {
        val values = transitionValues.values
        values[PROPNAME_BACKGROUND_COLOR] = transitionValues.view.background
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        if (startValues != null && endValues != null) {
            // Null snapshots, a missing background or any drawable that is not a ColorDrawable
            // lead to the final return of null, which means this view gets no animation.
            val background = startValues.values[PROPNAME_BACKGROUND_COLOR] as Drawable?
            val newBackground = endValues.values[PROPNAME_BACKGROUND_COLOR] as Drawable?
            if (background is ColorDrawable && newBackground is ColorDrawable) {
                val color = background.color
                val newColor = newBackground.color
                if (color != newColor) {
                    // The target is the end drawable, the one shown after the change, and it is
                    // driven through its "color" property. For example, red to blue passes through
                    // interpolated channel values.
                    return ObjectAnimator.ofObject(
                        newBackground,
                        "color",
                        ArgbEvaluator(),
                        background.color,
                        newBackground.color
                    )
                }
            }
        }
        return null
    }

    companion object {
        /**
         * The key is namespaced in the form the transition framework uses for its values maps.
         */
        private const val PROPNAME_BACKGROUND_COLOR = "android:recolor:background"
    }
}
