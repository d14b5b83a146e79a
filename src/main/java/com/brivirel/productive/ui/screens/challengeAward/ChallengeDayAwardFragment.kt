/*
 * Shows an award for one challenge day: the view model, keyed by the day and premium flag, emits a
 * DayModel, and each emission fills the texts, limits the confetti frames and wires the click
 * handlers. Once the MotionLayout has been laid out, a transition listener is attached and show()
 * runs. Moving from start to end, by a skip, a root tap or an unseen trigger, first jumps the
 * award animation to its final frame and then, on arrival, plays the other two animations. Taps
 * made in the end state ask the view model to load again.
 */
package com.brivirel.productive.ui.screens.challengeAward

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.lottie.LottieComposition
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentChallengeDayAwardBinding
import com.brivirel.productive.ui.screens.proposal.ProposalFragment
import app.core.ChallengePromiseState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.viewmodel.DaysViewModel
import app.viewmodel.DaysViewModel.DayModel

class ChallengeDayAwardFragment : ProposalFragment<ChallengePromiseState<*>, DaysViewModel>() {

    /**
     * Koin resolves the qualified view model with args.day and args.isPremium as parameters, in
     * that order, so the factory must expect them in this order.
     */
    override val viewModel: DaysViewModel by viewModel(qualifier = named("challengeDayAwardViewModel")) {
        parametersOf(
                args.day,
                args.isPremium
        )
    }

    /**
     * Reads the binding on every access, so it is only usable while the fragment's view exists.
     */
    override val rootLayout: MotionLayout? get() = binding.motionLayout

    override fun isBackEnabled() = true

    private val binding by viewBinding(FragmentChallengeDayAwardBinding::bind)
    private val args: ChallengeDayAwardFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_challenge_day_award, container, false)

    override fun initViews() {
        super.initViews()
        rootLayout?.setOnClickListener { onRootClick(it) }
    }

    override fun observeData() {
        super.observeData()
        viewModel.days.observe(viewLifecycleOwner, ::onDayObserved)
    }

    private fun onDayObserved(day: DayModel) {
        setDay(day)
    }

    /**
     * Runs on every emission, so each new day resets visibility, replaces the click listeners and
     * queues onLayoutReady again.
     */
    private fun setDay(day: DayModel) {
        binding.iconImage.isVisible = true
        binding.animationView.isGone = true
        val conf = binding.confettiAnimation
        // Frame limits are applied only once the composition has loaded.
        conf.addLottieOnCompositionLoadedListener { onCompositionLoaded(day, it) }
        binding.messageText.text = day.titleText
        binding.titleText.text = day.descriptionText
        binding.badgeImage.setOnClickListener { onContinueClick(it) }
        binding.actionButton.setOnClickListener { onSkipClick(it) }
        // Posting defers onLayoutReady until the MotionLayout has been measured and laid out.
        binding.motionLayout.post { onLayoutReady() }
    }

    /**
     * Limits confetti playback to the span from day.frames.first to day.frames.last; for a range
     * 30..90 only frames 30 to 90 are played.
     */
    fun onCompositionLoaded(day: DayModel, composition: LottieComposition) {
        binding.confettiAnimation.apply {
            setMinFrame(day.frames.first)
            setMaxFrame(day.frames.last)
        }
    }

    private fun onContinueClick(v: View) {
        viewModel.load()
    }

    private fun onSkipClick(v: View) {
        // Detaching the listener first means repeated taps cannot restart the transition.
        v.setOnClickListener(null)
        rootLayout?.apply {
            setTransition(R.id.start, R.id.end)
            transitionToEnd()
        }
    }

    /**
     * Taps made mid-transition match neither state id and are ignored.
     */
    fun onRootClick(view: View) {
        val state = rootLayout?.currentState
        if (state == R.id.end) {
            viewModel.load()
        } else if (state == R.id.start) {
            rootLayout?.setTransition(R.id.start, R.id.end)
            rootLayout?.transitionToEnd()
        }
    }

    fun onLayoutReady() {
        val listener = object : TransitionAdapter() {

            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                if (endId == R.id.end) {
                    // The award animation is snapped to its last frame as soon as motion toward
                    // the end begins.
                    binding.awardAnimation.progress = 1f
                }
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                if (currentId == R.id.end) {
                    // Removing the listener at the end state means the two animations play once
                    // per onLayoutReady call.
                    motionLayout?.setTransitionListener(null)
                    binding.animationView.playAnimation()
                    binding.confettiAnimation.playAnimation()
                }
            }
        }
        binding.motionLayout.setTransitionListener(listener)
        // show() runs only after the listener is attached.
        show()
    }

    override fun onDestroyView() {
        // Drops the composition listeners added by setDay so none touch the binding after the view
        // is destroyed.
        binding.confettiAnimation.removeAllLottieOnCompositionLoadedListener()
        super.onDestroyView()
    }
}
