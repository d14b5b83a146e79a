/*
 * Shows the plan-building animation and hands off to the view model once it finishes. The view
 * model's navigationEvents carry a (directions, options) pair, and onProgress navigates with it.
 * The order is fixed: the listener is attached, then the animation plays, and on its end a
 * coroutine on the view model moves onboarding to its last step, which in turn emits the
 * navigation event.
 */
package com.brivirel.productive.ui.screens.onboarding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.util.isSafe
import app.viewmodel.OnboardingBuildingViewModel
import app.viewmodel.OnboardingToLastStepCoroutine
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentOnboardingBuildingBinding
import com.brivirel.productive.ui.screens.base.BaseFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

/**
 * "Building your plan": plays the progress animation once, then the view model decides between
 * the onboarding offer and Today (ActionOnboardingBuildingToDays, popping nav_onboarding).
 */
class OnboardingBuildingFragment : BaseFragment(R.layout.fragment_onboarding_building) {

    private val binding by viewBinding(FragmentOnboardingBuildingBinding::bind)

    private val viewModel: OnboardingBuildingViewModel by viewModel(named("onboardingBuildingViewModel"))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner means an event only navigates while this fragment's
        // view exists.
        viewModel.navigationEvents.observe(viewLifecycleOwner) { onProgress(this, it) }
        binding.animation.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The end callback can fire after the fragment has left the screen, so the step is
                // only started when isSafe() holds.
                if (isSafe()) viewModel.launch { OnboardingToLastStepCoroutine(viewModel)() }
            }
        })
        // Playing starts only after the listener is attached, so the end of the animation is never
        // missed.
        binding.animation.playAnimation()
    }

    companion object {
        /**
         * Takes the navigation event of the view model: directions with their options.
         */
        @JvmStatic
        fun onProgress(fragment: OnboardingBuildingFragment, event: Pair<*, *>) {
            // Both casts are unchecked at the pair's type. A first element that is not
            // NavDirections, or a second that is null or not NavOptions, throws here instead of
            // navigating.
            fragment.findNavController().navigate(event.first as NavDirections, event.second as NavOptions)
        }
    }
}
