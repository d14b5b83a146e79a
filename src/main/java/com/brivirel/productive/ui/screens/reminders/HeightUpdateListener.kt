/*
 * Applies each animated integer as the view's layout height and requests layout, so the row
 * resizes frame by frame.
 */
package com.brivirel.productive.ui.screens.reminders

import android.animation.ValueAnimator
import android.view.View

class HeightUpdateListener(
    private val view: View
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.layoutParams.height = animation.animatedValue as Int
        view.requestLayout()
    }
}
