/*
 * Shows one onboarding question and animates it in through a chain of MotionLayout transitions.
 * onViewCreated fills the texts from the navigation arguments, waits for layout, then runs step 1,
 * 2 and 3. Each step starts the next one from its completion listener. After step 3 the option
 * cards get click listeners. toStep5 plays the closing transition, then starts the finish
 * coroutine on the shared view model. That view model's navigationEvents are fed into the
 * NavController.
 */
package com.brivirel.productive.ui.screens.onboarding

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.doOnLayout
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentOnboardingQuestionsBinding
import com.brivirel.productive.ui.screens.base.BaseFragment
import app.util.isSafe
import kotlinx.coroutines.launch
import app.schedule.ui.TransitionListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import by.kirich1409.viewbindingdelegate.viewBinding
import app.viewmodel.NavigationViewModel
import app.viewmodel.OnboardingQuestionsFinishCoroutine

class OnboardingQuestionsFragment : BaseFragment(R.layout.fragment_onboarding_questions) {

    private val binding by viewBinding(FragmentOnboardingQuestionsBinding::bind)
    private val onboardingQuestionsViewModel by viewModel<NavigationViewModel>(
        named("onboardingQuestionsViewModel")
    )
    private val args by navArgs<OnboardingQuestionsFragmentArgs>()

    /**
     * An event is a Triple of action or destination id, optional arguments and optional options,
     * passed through to NavController.navigate unchanged.
     */
    private fun navigate(event: Triple<Int, Bundle?, NavOptions?>) {
        findNavController().navigate(event.first, event.second, event.third)
    }

    /**
     * Each step installs a one-shot listener that clears itself on completion, so later
     * transitions on the same MotionLayout cannot fire it again. The next step starts only if
     * isSafe() still holds.
     */
    private fun toStep1(motionLayout: MotionLayout?) {
        motionLayout?.setTransitionListener(object : TransitionListener {
            override fun onTransitionCompleted(layout: MotionLayout?, currentId: Int) {
                layout?.setTransitionListener(null)
                if (isSafe()) toStep2(layout)
            }
        })
        // The listener is set before transitionToEnd so that this transition's completion is not
        // missed.
        motionLayout?.setTransition(R.id.step_1_start, R.id.step_1_end)
        motionLayout?.transitionToEnd()
    }

    private fun toStep2(motionLayout: MotionLayout?) {
        motionLayout?.setTransitionListener(object : TransitionListener {
            override fun onTransitionCompleted(layout: MotionLayout?, currentId: Int) {
                layout?.setTransitionListener(null)
                if (isSafe()) toStep3(layout)
            }
        })
        motionLayout?.setTransition(R.id.step_1_end, R.id.step_2_end)
        motionLayout?.transitionToEnd()
    }

    private fun toStep3(motionLayout: MotionLayout?) {
        motionLayout?.setTransitionListener(object : TransitionListener {
            override fun onTransitionCompleted(layout: MotionLayout?, currentId: Int) {
                layout?.setTransitionListener(null)
                // The options become clickable only after the third transition ends, so taps
                // during the intro do nothing. Cards 1 and 3 share the continue listener, and card
                // 2 gets the next listener.
                binding.optionCard1.setOnClickListener(
                    OnboardingQuestionsContinueClickListener(
                        this@OnboardingQuestionsFragment,
                        layout
                    )
                )
                binding.optionCard2.setOnClickListener(
                    OnboardingQuestionsNextClickListener(
                        this@OnboardingQuestionsFragment,
                        layout
                    )
                )
                binding.optionCard3.setOnClickListener(
                    OnboardingQuestionsContinueClickListener(
                        this@OnboardingQuestionsFragment,
                        layout
                    )
                )
            }
        })
        motionLayout?.setTransition(R.id.step_2_end, R.id.step_3_end)
        motionLayout?.transitionToEnd()
    }

    /**
     * Unlike the other steps, this one is public. It jumps from the step 3 end state straight to
     * step 5.
     */
    fun toStep5(motionLayout: MotionLayout?) {
        motionLayout?.setTransitionListener(object : TransitionListener {
            override fun onTransitionCompleted(layout: MotionLayout?, currentId: Int) {
                layout?.setTransitionListener(null)
                // The destination id is read when the animation ends, before the coroutine is
                // launched. It is null if the controller has no current destination.
                val destinationId = findNavController().currentDestination?.id
                onboardingQuestionsViewModel.launch {
                    OnboardingQuestionsFinishCoroutine(
                        destinationId,
                        onboardingQuestionsViewModel
                    )()
                }
            }
        })
        motionLayout?.setTransition(R.id.step_3_end, R.id.step_5_end)
        motionLayout?.transitionToEnd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.nextText.text = args.title
        binding.optionText1.text = args.answer1
        binding.optionText2.text = args.answer2
        binding.optionText3.text = args.answer3
        // The chain waits for the first layout pass, so the animation starts only on a laid-out
        // view. isSafe() is checked again because the fragment may be gone by then.
        binding.motionLayout.doOnLayout {
            if (isSafe()) toStep1(binding.motionLayout)
        }
        // Screen name depends on which question destination is shown
        onboardingQuestionsViewModel.navigationSource.setSource(
            when (findNavController().currentDestination?.id) {
                // Any destination other than the first two question screens is reported as the Q3
                // screen.
                R.id.onboardingQuestionsFragment1 -> "OB screen 5 Q1"
                R.id.onboardingQuestionsFragment2 -> "OB screen 6 Q2"
                else -> "OB screen 7 Q3"
            }
        )
        val observer = { t: Triple<Int, Bundle?, NavOptions?> ->
            navigate(t)
        }
        // Observing with viewLifecycleOwner stops navigation events from being delivered once this
        // view is destroyed.
        onboardingQuestionsViewModel.navigationEvents.observe(viewLifecycleOwner, observer)
    }
}
