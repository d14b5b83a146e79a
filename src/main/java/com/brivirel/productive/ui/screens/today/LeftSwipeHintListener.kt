/*
 * Places the onboarding swipe hint inside a newly inflated showcase overlay and starts it with the
 * finger pointing left and the onboarding_swipe_hint_right text. RecordsFragment hands it to the
 * overlay it builds in onboardingStep4, and the hint animation starts after HINT_STEP_1_DELAY.
 */
package com.brivirel.productive.ui.screens.today

import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import com.brivirel.productive.R
import com.brivirel.productive.databinding.LayoutOnboardingSwipeBinding
import com.brivirel.productive.widget.OnboardingSwipeView
import me.toptas.fancyshowcase.listener.OnViewInflateListener

class LeftSwipeHintListener(
    private val rect: Rect,
    private val insets: Insets,
    private val fragment: RecordsFragment
) : OnViewInflateListener {
    override fun onViewInflated(hintView: View) {
        val binding = LayoutOnboardingSwipeBinding.bind(hintView)
        binding.swipe.let {
            val params = it.layoutParams as FrameLayout.LayoutParams
            // Only rect.bottom is halved before rect.top is added, so top 100 and bottom 300 give
            // a margin of 250.
            params.topMargin = rect.top + rect.bottom / 2
            params.bottomMargin = insets.bottom
            hintView.layoutParams = params
            it.text = fragment.getString(R.string.onboarding_swipe_hint_right)
            it.fingerDirection = OnboardingSwipeView.Direction.LEFT
            it.startHintAnimation(RecordsFragment.HINT_STEP_1_DELAY)
            it.playAnimations()
        }
    }
}
