/*
 * Runs the promise screen as a chain of MotionLayout transitions driven by view model events. Once
 * the view exists, the fragment waits for the root layout to be laid out, shows the hold-paper
 * hint and animates state2 to state3. Any loadingState emission then plays the reminder sound if
 * it is enabled and animates state3 to finalState, and reaching finalState calls onFinish on the
 * view model. A finishEvent emission pops back to the challenge list. The view model and the sound
 * player are created lazily, from the navigation arguments and the context.
 */
package com.brivirel.productive.ui.screens.challengePromise

import fragment.FragmentStepChecks
import androidx.transition.TransitionManager as N_2
import androidx.transition.AutoTransition as b_2
import by.kirich1409.viewbindingdelegate.viewBinding
import app.schedule.ui.ReminderSoundPlayer
import motion.TransitionListener as TransitionCompletedListener
import app.core.ChallengePromiseState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.viewmodel.ChallengePromiseViewModel
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import android.content.Context
import android.os.Bundle
import android.view.View
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentChallengePromiseBinding
import com.brivirel.productive.ui.screens.base.BaseFragment
import com.brivirel.productive.widget.ChallengePromiseView

/**
 * Moves through the steps toStep0, toStep1 and toStep2. Leaving this screen pops back to
 * the challenge list (challengesFragment).
 */
class ChallengePromiseFragment :
    BaseFragment(R.layout.fragment_challenge_promise),
    ChallengePromiseView.CoordinateCallback {

    /**
     * Binds from the fragment's view, so every use here happens from onViewCreated onward.
     */
    private val binding by viewBinding(FragmentChallengePromiseBinding::bind)

    /**
     * Koin builds this on first access and passes the navigation arguments as parameters; the
     * first access is in onViewCreated, after the arguments are set.
     */
    private val challengePromiseViewModel: ChallengePromiseViewModel by viewModel(
        named("challengePromiseViewModel")
    ) {
        getViewModelParams(this)
    }

    private val args by navArgs<ChallengePromiseFragmentArgs>()

    /**
     * Its parameter lambda calls requireContext, so it must first be touched while the fragment is
     * attached; here that happens in onViewCreated.
     */
    private val mediaPlayerLifecycleObserver: ReminderSoundPlayer by inject(
        named("KOIN_MEDIA_PLAYER_STARTED_LIFECYCLE_OBSERVER")
    ) {
        getMediaPlayerParams(this)
    }

    override fun start(x: Float, y: Float) {}

    override fun moving(x: Float, y: Float) {}

    override fun end(x: Float, y: Float) {}

    /**
     * Entry point of the step chain: it runs toStep1 either at once or after the next layout pass,
     * so the transition starts from measured sizes.
     */
    private fun toStep0() {
        if (!FragmentStepChecks.isViewAvailable(this)) return

        // Step 1 starts once the root layout has been laid out.
        val motionLayout = binding.rootLayout
        // A view that is already laid out with no pending request raises no further layout change
        // by itself, so waiting for one here could stall the chain.
        if (motionLayout.isLaidOut && !motionLayout.isLayoutRequested) {
            if (!FragmentStepChecks.isViewAvailable(this)) return
            toStep1(binding.rootLayout)
            return
        }
        val listener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself first so that later layout passes, such as those
                // during the transitions, do not restart step 1.
                v.removeOnLayoutChangeListener(this)
                if (!FragmentStepChecks.isViewAvailable(this@ChallengePromiseFragment)) return
                toStep1(binding.rootLayout)
            }
        }
        motionLayout.addOnLayoutChangeListener(listener)
    }

    /**
     * The listener drops itself on reaching state3 so it cannot react during the later step; the
     * run to the end is delayed by the system medium animation time, in milliseconds.
     */
    private fun toStep1(motionLayout: MotionLayout?) {
        binding.descriptionText.setText(R.string.text_hold_paper_in_your_hand)
        motionLayout?.setTransitionListener(object : TransitionCompletedListener {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, stateId: Int) {
                if (stateId == R.id.state3) {
                    motionLayout?.setTransitionListener(null)
                }
            }
        })
        motionLayout?.setTransition(R.id.state2, R.id.state3)
        motionLayout?.postDelayed(
            { finishTransition(motionLayout) },
            resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // AutoTransition animates the shared element's bounds and visibility as this screen
        // enters.
        sharedElementEnterTransition = b_2()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shared-element transitions match views by this name.
        binding.rootLayout.transitionName = "background"

        // Tied to the view lifecycle, so the player follows view creation and destruction rather
        // than the fragment's own lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(mediaPlayerLifecycleObserver)

        binding.promiseView.coordinateCallback = (object : ChallengePromiseView.CoordinateCallback {
            override fun start(x: Float, y: Float) {
                // A null transition uses the default one, so hiding the signature container inside
                // the round-rect view is animated; 8 is View.GONE.
                N_2.beginDelayedTransition(binding.roundRectView, null)
                binding.signContainer.setVisibility(8)
                challengePromiseViewModel.onStart()
            }

            override fun moving(x: Float, y: Float) {
            }

            override fun end(x: Float, y: Float) {
            }
        })

        binding.button.setOnClickListener { onButtonClicked(this, it) }


        challengePromiseViewModel.challengeLiveData.run {
            observe(viewLifecycleOwner) { setTitleText(this@ChallengePromiseFragment, it) }
        }

        challengePromiseViewModel.loadingState.run {
            // Any loadingState value advances to step 2; the state itself is not inspected.
            observe(viewLifecycleOwner) { advanceToStep2(this@ChallengePromiseFragment, it) }
        }

        challengePromiseViewModel.finishEvent.run {
            // The emitted state is ignored, and every emission pops back to the challenge list.
            observe(viewLifecycleOwner) { popBackStack(this@ChallengePromiseFragment, it) }
        }

        // Started last, after all observers are registered.
        this.toStep0()
    }

    /**
     * The view model's onFinish runs only once finalState is reached, and the listener clears
     * itself first so that it fires once.
     */
    private fun toStep2(motionLayout: MotionLayout?) {
        val observer = mediaPlayerLifecycleObserver
        if (observer.isSoundOn()) {
            observer.playSound()
        }
        motionLayout?.setTransitionListener(object : TransitionCompletedListener {
            override fun onTransitionCompleted(motionLayout: MotionLayout?, stateId: Int) {
                if (stateId == R.id.finalState) {
                    motionLayout?.setTransitionListener(null)
                    challengePromiseViewModel.onFinish()
                }
            }
        })
        motionLayout?.setTransition(R.id.state3, R.id.finalState)
        motionLayout?.transitionToEnd()
    }

    companion object {
        @JvmStatic
        private fun getViewModelParams(fragment: ChallengePromiseFragment) : ParametersHolder {
            // Destructures the data class in declaration order, so the view model receives
            // presetId, bet and source positionally, in that order.
            val (presetId, b, source) = fragment.args
            return parametersOf(presetId, b, source)
        }

        @JvmStatic
        private fun onButtonClicked(
            fragment: ChallengePromiseFragment,
            view: View?
        ){
            fragment.challengePromiseViewModel.onStartClicked()
        }

        @JvmStatic
        private fun getMediaPlayerParams(fragment: ChallengePromiseFragment) : ParametersHolder {
            // requireContext throws if the fragment is not attached when Koin resolves the player.
            return parametersOf(fragment.requireContext())
        }

        @JvmStatic
        private fun setTitleText(fragment: ChallengePromiseFragment, title: String) {
            fragment.binding.promiseText.text = title
        }

        @JvmStatic
        private fun finishTransition(motionLayout: MotionLayout) {
            // Runs whatever transition is set at that moment: state2 to state3, unless toStep2 has
            // already replaced it with state3 to finalState before the delay ran out.
            motionLayout.transitionToEnd()
        }

        @JvmStatic
        private fun popBackStack(fragment: ChallengePromiseFragment, state: ChallengePromiseState<*>) {
            // Passing false keeps the challenge list on the stack and removes everything
            // above it.
            fragment.findNavController().popBackStack(R.id.challengesFragment, false)
        }

        @JvmStatic
        private fun advanceToStep2(
            fragment: ChallengePromiseFragment,
            state: ChallengePromiseState<*>
        ) {
            fragment.toStep2(fragment.binding.rootLayout)
        }

    }

}
