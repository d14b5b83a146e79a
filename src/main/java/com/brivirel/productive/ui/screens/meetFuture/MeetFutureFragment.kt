/*
 * Runs a scripted onboarding sequence by chaining MotionLayout transitions on contentMotion with
 * playback of two Lottie views. Each toStepN method points the motion layout at a target
 * constraint set, installs a one-shot transition listener and starts the transition. When the
 * expected state is reached, that listener hands off to the next step, to a button tap, or to a
 * stepAnimation method that plays or resumes the Lottie animation up to a frame and then
 * continues. Popups and footer texts are taken from view-model queues one per round, which drives
 * two loops: 5→6→7→5 and 12→13→14→12. The sequence starts only after layout and Lottie composition
 * loading, because toStep0 derives offsets and elevation from the animation view's measured size
 * and stores them in the two translation fields.
 */
package com.brivirel.productive.ui.screens.meetFuture

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintAttribute
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.brivirel.productive.promos.R
import com.brivirel.productive.promos.databinding.FragmentMeetFutureBinding
import com.brivirel.productive.ui.screens.base.BaseFragment
import com.brivirel.productive.viewmodel.MeetFutureViewModel
import kotlin.math.max
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import timber.log.Timber

/**
 * Step methods call each other through callbacks, so control never returns to a central loop. Each
 * step replaces the motion layout's single transition listener with its own, and the step that
 * installs a listener is the one that later clears it.
 */
class MeetFutureFragment : BaseFragment(R.layout.fragment_meet_future) {
    /**
     * Bound lazily from requireView(), so it can only be read between onViewCreated and view
     * destruction. The step callbacks read it later, while the view still exists.
     */
    private val binding by viewBinding { FragmentMeetFutureBinding.bind(requireView()) }
    /**
     * Resolved from Koin by its qualifier. It supplies the popup and text queues, click tracking
     * and the dismiss event that this fragment consumes.
     */
    private val viewModel: MeetFutureViewModel by viewModel(named("meetFutureViewModel"))

    /**
     * Popup container offsets, one for odd slots and one for even slots. Both are 0 until toStep0
     * computes them from the animation view's size.
     */
    private var oddTranslationY = 0f
    private var evenTranslationY = 0f

    /**
     * The items only appear because onViewCreated calls setHasOptionsMenu(true). From step 11 on
     * they are hidden through setMenuVisibility(false).
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.productive_menu, menu)

        // findItem returns null when the item is absent, and then no listener is attached.
        // Returning true marks the click as handled by this listener.
        menu.findItem(R.id.premiumButton)?.setOnMenuItemClickListener {
            viewModel.trackClick("Roadmap_Premium")
            true
        }
    }

    /**
     * Tracks the same premium click when it arrives through this callback, then lets the base
     * class apply its default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.premiumButton) {
            viewModel.trackClick("Roadmap_Premium")
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val motionView = binding.contentMotion
        // If the motion layout already has a valid layout, the sequence waits only for the second
        // animation's composition. Otherwise it first waits for a layout pass. toStep0 reads that
        // view's width and height, which stay 0 before layout, and 0 would give ratio 0 and
        // collapse every derived value.
        if (ViewCompat.isLaidOut(motionView) && !motionView.isLayoutRequested) {
            binding.secondAnimationView.addLottieOnCompositionLoadedListener(object : LottieOnCompositionLoadedListener {
                override fun onCompositionLoaded(composition: LottieComposition) {
                    // The listener removes itself first, so a later composition load cannot
                    // restart the sequence from step 0.
                    binding.secondAnimationView.removeLottieOnCompositionLoadedListener(this)
                    toStep0(binding.contentMotion)
                }
            })
        } else {
            motionView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // One-shot: removed on the first layout change, so later relayouts never stack
                    // extra composition listeners or start the sequence again.
                    v.removeOnLayoutChangeListener(this)
                    binding.secondAnimationView.addLottieOnCompositionLoadedListener(object : LottieOnCompositionLoadedListener {
                        override fun onCompositionLoaded(composition: LottieComposition) {
                            binding.secondAnimationView.removeLottieOnCompositionLoadedListener(this)
                            toStep0(binding.contentMotion)
                        }
                    })
                }
            })
        }

        setHasOptionsMenu(true)
        // Tied to viewLifecycleOwner, so the observer stops with the view. Each emitted event pops
        // this screen off the navigation stack.
        viewModel.dismissEvent().observe(viewLifecycleOwner, Observer {
            findNavController().navigateUp()
        })
    }

    /**
     * Prepares sizes and offsets and then starts step 1 immediately. For example, a 540x1100 view
     * gives widthRatio 0.5 and heightRatio 0.5, so ratio is 0.5, radius is 25, oddTranslationY is
     * 550-330=220 and evenTranslationY is 550-294=256.
     */
    private fun toStep0(layout: MotionLayout?) {
        val width = binding.secondAnimationView.width.toFloat()
        val height = binding.secondAnimationView.height.toFloat()
        // Scale relative to the 1080x2200 design size
        val widthRatio = width / 1080f
        val heightRatio = height / 2200f
        // The larger ratio wins. For example, 1080x1800 gives widthRatio 1.0 and heightRatio about
        // 0.82, so ratio is 1.0 and the width drives the scale.
        val ratio = max(widthRatio, heightRatio)

        // toInt truncates toward zero, so ratio 0.33 gives 16, not 17.
        val radius = (ratio * 50).toInt()
        // The value is written into every constraint set rather than onto the views. That way the
        // elevation and translationZ hold in whichever state the layout transitions to, instead of
        // being overwritten by a set lacking them.
        layout?.constraintSetIds?.forEach {
            layout.getConstraintSet(it)?.setElevation(R.id.containerLayout, radius.toFloat())
            layout.getConstraintSet(it)?.setTranslationZ(R.id.popupLayout, radius.toFloat())
        }

        // Both offsets are measured from the vertical centre of the animation view, scaled by
        // ratio. They differ only by ratio*72, so even slots sit lower than odd ones.
        oddTranslationY = height / 2f - ratio * 660
        evenTranslationY = height / 2f - ratio * 588

        // Slot 1 is odd, so the container starts at oddTranslationY.
        updatePopupTranslationY(1)

        toStep1(layout)
    }

    /**
     * Pattern shared by the toStep methods: the transition runs from whatever state the layout is
     * in now to the step's target. The listener clears itself on completion before anything else
     * runs, so a later completion cannot re-trigger this step's continuation. The stateId check
     * ignores completions that end in any other state.
     */
    private fun toStep1(layout: MotionLayout?) {
        layout?.setTransition(layout.currentState, R.id.onboard1)
        layout?.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

            // setTransitionListener replaces any earlier listener, so after this call only this
            // step reacts to completions until it clears itself.
            override fun onTransitionCompleted(motionLayout: MotionLayout?, stateId: Int) {
                motionLayout?.setTransitionListener(null)
                if (stateId == R.id.onboard1) {
                    toStep2(motionLayout)
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        })
        layout?.transitionToEnd()
        Timber.d("transitionTo(step1)")
    }

    private fun toStep2(layout: MotionLayout?) {
        layout?.setTransition(layout.currentState, R.id.onboard2)
        layout?.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

            override fun onTransitionCompleted(motionLayout: MotionLayout?, stateId: Int) {
                motionLayout?.setTransitionListener(null)
                if (stateId == R.id.onboard2) {
                    stepAnimation1(motionLayout)
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        })
        layout?.transitionToEnd()
        Timber.d("transitionTo(step2)")
    }

    /**
     * Plays the second animation from the beginning. On each frame update it checks the frame; at
     * or past 30 it removes itself, pauses and moves to step 3. The >= is used rather than ==
     * because updates can jump over frames, for instance from 29 straight to 31.
     */
    private fun stepAnimation1(layout: MotionLayout?) {
        binding.secondAnimationView.addAnimatorUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                if (binding.secondAnimationView.frame >= 30) {
                    binding.secondAnimationView.removeUpdateListener(this)
                    binding.secondAnimationView.pauseAnimation()
                    toStep3(layout)
                }
            }
        })

        // Later stages call resumeAnimation instead, so they continue from the frame where this
        // pause left off rather than restarting.
        binding.secondAnimationView.playAnimation()
    }

    /**
     * After reaching onboard3 the flow waits for the user: only a tap on actionButton leads to
     * step 4.
     */
    private fun toStep3(layout: MotionLayout?) {
        layout?.setTransition(layout.currentState, R.id.onboard3)
        layout?.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

            override fun onTransitionCompleted(motionLayout: MotionLayout?, stateId: Int) {
                motionLayout?.setTransitionListener(null)
                if (stateId == R.id.onboard3) {
                    // The click listener clears itself on the first tap, so a quick double tap
                    // cannot start step 4 twice.
                    binding.actionButton.setOnClickListener {
                        binding.actionButton.setOnClickListener(null)
                        toStep4(motionLayout)
                    }
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        })
        layout?.transitionToEnd()
        Timber.d("transitionTo(step3)")
    }

    /**
     * Takes the first popup. If the popup queue is already empty, the method returns before any
     * transition, and the sequence ends here with the button listener already cleared.
     */
    private fun toStep4(layout: MotionLayout?) {
        // poll removes the head, so each popup is consumed exactly once across steps 4 and 6.
        val popup = viewModel.popupQueue().poll() ?: return

        layout?.setTransition(layout.currentState, R.id.onboard4)
        layout?.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

            override fun onTransitionCompleted(motionLayout: MotionLayout?, stateId: Int) {
                motionLayout?.setTransitionListener(null)
                if (stateId == R.id.onboard4) {
                    stepAnimation3(motionLayout, popup)
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        })
        layout?.transitionToEnd()
        Timber.d("transitionTo(step4)")
    }

    /**
     * Resumes the paused second animation and stops it again at the popup's own stopFrame, so the
     * pause point depends on which popup was polled.
     */
    private fun stepAnimation3(layout: MotionLayout?, popup: MeetFutureViewModel.Popup) {
        binding.secondAnimationView.addAnimatorUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                if (binding.secondAnimationView.frame >= popup.stopFrame()) {
                    binding.secondAnimationView.removeUpdateListener(this)
                    binding.secondAnimationView.pauseAnimation()
                    toStep5(layout)
                }
            }
        })

        binding.secondAnimationView.resumeAnimation()
    }

    /**
     * Changes the button label before the transition to onboard5. On completion, a tap leads to
     * step 6.
     */
    private fun toStep5(layout: MotionLayout?) {
        binding.actionButton.setText(R.string.productive_meet_cta_popup0)

        layout?.setTransition(layout.currentState, R.id.onboard5)
        layout?.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

            override fun onTransitionCompleted(motionLayout: MotionLayout?, stateId: Int) {
                motionLayout?.setTransitionListener(null)
                if (stateId == R.id.onboard5) {
                    binding.actionButton.setOnClickListener {
                        binding.actionButton.setOnClickListener(null)
                        toStep6(motionLayout)
                    }
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        })
        layout?.transitionToEnd()
        Timber.d("transitionTo(step5)")
    }

    /**
     * Entry point of the popup loop. Each tap polls the next popup, and an empty queue exits to
     * step 8 without visiting onboard6. For example, with popups A, B and C queued, step 4 takes
     * A, the first toStep6 takes B, the next takes C, and the third call finds null and goes to
     * step 8.
     */
    private fun toStep6(layout: MotionLayout?) {
        val popup = viewModel.popupQueue().poll()

        if (popup == null) {
            toStep8(layout)
            return
        }


        layout?.setTransition(layout.currentState, R.id.onboard6)
        layout?.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

            override fun onTransitionCompleted(motionLayout: MotionLayout?, stateId: Int) {
                motionLayout?.setTransitionListener(null)
                if (stateId == R.id.onboard6) {
                    stepAnimation5(motionLayout, popup)
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        })
        layout?.transitionToEnd()
        Timber.d("transitionTo(step6)")
    }

    /**
     * Same frame-gated pause as stepAnimation3. The difference is that it hands the same popup on
     * to step 7, which needs it to fill the popup views.
     */
    private fun stepAnimation5(layout: MotionLayout?, popup: MeetFutureViewModel.Popup) {
        binding.secondAnimationView.addAnimatorUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                if (binding.secondAnimationView.frame >= popup.stopFrame()) {
                    binding.secondAnimationView.removeUpdateListener(this)
                    binding.secondAnimationView.pauseAnimation()
                    toStep7(layout, popup)
                }
            }
        })

        binding.secondAnimationView.resumeAnimation()
    }

    /**
     * Fills the popup views from the polled popup before transitioning, so the content is in place
     * when onboard5 shows it. It reuses onboard5 as the target, which closes the loop back to a
     * tap and toStep6.
     */
    private fun toStep7(layout: MotionLayout?, popup: MeetFutureViewModel.Popup) {
        // Parity picks the offset: slot 2 uses evenTranslationY and slot 3 uses oddTranslationY.
        updatePopupTranslationY(popup.slot())
        binding.iconImage.setImageResource(popup.icon())
        binding.captionText.text = popup.caption()
        binding.bodyText.text = popup.body()

        layout?.setTransition(layout.currentState, R.id.onboard5)
        layout?.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

            override fun onTransitionCompleted(motionLayout: MotionLayout?, stateId: Int) {
                motionLayout?.setTransitionListener(null)
                if (stateId == R.id.onboard5) {
                    binding.actionButton.setOnClickListener {
                        binding.actionButton.setOnClickListener(null)
                        toStep6(motionLayout)
                    }
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        })
        layout?.transitionToEnd()
        Timber.d("transitionTo(step5)")
    }

    /**
     * Reached only when toStep6 finds the popup queue empty. It moves to onboard7 and then lets
     * the animation run on.
     */
    private fun toStep8(layout: MotionLayout?) {
        layout?.setTransition(layout.currentState, R.id.onboard7)
        layout?.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

            override fun onTransitionCompleted(motionLayout: MotionLayout?, stateId: Int) {
                motionLayout?.setTransitionListener(null)
                if (stateId == R.id.onboard7) {
                    stepAnimation7(motionLayout)
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        })
        layout?.transitionToEnd()
        Timber.d("transitionTo(step8)")
    }

    /**
     * Two thresholds on one listener. At frame 313 step 9's transition starts while the animation
     * keeps playing. At frame 347 the listener is removed and the animation paused. If a single
     * update jumps past both, both branches run in that update, step 9 first.
     */
    private fun stepAnimation7(layout: MotionLayout?) {
        binding.secondAnimationView.addAnimatorUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            // Every update after frame 313 still meets the first condition, so this flag keeps
            // toStep9 from being called once per frame.
            private var step9Started = false

            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                val frame = binding.secondAnimationView.frame
                if (frame >= 313 && !step9Started) {
                    step9Started = true
                    toStep9(layout)
                }

                if (frame >= 347) {
                    binding.secondAnimationView.removeUpdateListener(this)
                    binding.secondAnimationView.pauseAnimation()
                }
            }
        })

        binding.secondAnimationView.resumeAnimation()
    }

    /**
     * Starts while the second animation is still playing toward frame 347. The start is fixed to
     * onboard7, the state step 8 completed in, rather than read from currentState.
     */
    private fun toStep9(layout: MotionLayout?) {
        // The footer text is swapped before the transition, so it is already set when onboard10
        // reveals it.
        binding.footerText.setText(R.string.productive_meet_text9)

        layout?.setTransition(R.id.onboard7, R.id.onboard10)
        layout?.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

            override fun onTransitionCompleted(motionLayout: MotionLayout?, stateId: Int) {
                motionLayout?.setTransitionListener(null)
                if (stateId == R.id.onboard10) {
                    toStep10(motionLayout)
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        })
        layout?.transitionToEnd()
        Timber.d("transitionTo(step9)")
    }

    /**
     * Relabels the button to the "next" text and waits for a tap after reaching onboard11.
     */
    private fun toStep10(layout: MotionLayout?) {
        binding.actionButton.setText(R.string.productive_meet_cta_next)

        layout?.setTransition(layout.currentState, R.id.onboard11)
        layout?.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

            override fun onTransitionCompleted(motionLayout: MotionLayout?, stateId: Int) {
                motionLayout?.setTransitionListener(null)
                if (stateId == R.id.onboard11) {
                    binding.actionButton.setOnClickListener {
                        binding.actionButton.setOnClickListener(null)
                        toStep11(motionLayout)
                    }
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        })
        layout?.transitionToEnd()
        Timber.d("transitionTo(step10)")
    }

    /**
     * On reaching onboard12 the options menu is hidden and the rest of the second animation plays
     * out.
     */
    private fun toStep11(layout: MotionLayout?) {
        layout?.setTransition(layout.currentState, R.id.onboard12)
        layout?.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

            override fun onTransitionCompleted(motionLayout: MotionLayout?, stateId: Int) {
                motionLayout?.setTransitionListener(null)
                if (stateId == R.id.onboard12) {
                    // Hides this fragment's menu items for the rest of the screen's life.
                    // onCreateOptionsMenu still inflated them earlier.
                    setMenuVisibility(false)
                    stepAnimation10(motionLayout)
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        })
        layout?.transitionToEnd()
        Timber.d("transitionTo(step11)")
    }

    /**
     * Waits for the whole animation to end, rather than a frame, continuing from the frame where
     * stepAnimation7 paused it. The end listener removes itself so it fires only once.
     */
    private fun stepAnimation10(layout: MotionLayout?) {
        binding.secondAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.secondAnimationView.removeAnimatorListener(this)
                toStep12(layout)
            }
        })

        binding.secondAnimationView.resumeAnimation()
    }

    /**
     * Head of the text loop: each round transitions to onboard13 and then shows the next queued
     * text in step 13.
     */
    private fun toStep12(layout: MotionLayout?) {
        layout?.setTransition(layout.currentState, R.id.onboard13)
        layout?.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

            override fun onTransitionCompleted(motionLayout: MotionLayout?, stateId: Int) {
                motionLayout?.setTransitionListener(null)
                if (stateId == R.id.onboard13) {
                    toStep13(motionLayout)
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        })
        layout?.transitionToEnd()
        Timber.d("transitionTo(step12)")
    }

    /**
     * Shows one queued text per round. If the text queue is empty on entry, the method returns
     * without a transition and the sequence stops here. For example, with texts t1, t2 and t3: t1
     * and t2 are shown at 30sp and go to step 14, while t3 leaves the queue empty, is shown at
     * 40sp and goes to step 15.
     */
    private fun toStep13(layout: MotionLayout?) {
        val text = viewModel.textQueue().poll() ?: return

        binding.footerText.text = text

        // Checked after poll, so only the last text gets 40sp.
        val textSize = if (viewModel.textQueue().isEmpty()) 40f else 30f
        binding.footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        // The same size is stored as a custom "TextSize" attribute. MotionLayout applies custom
        // attributes by calling the matching setter, so the constraint set does not restore a
        // different size when the transition runs.
        val sizeKeyFrame = ConstraintAttribute("TextSize", ConstraintAttribute.AttributeType.FLOAT_TYPE, textSize, false)
        // Each round edits the same onboardText constraint set, and put under the same key
        // replaces the previous round's size.
        layout?.getConstraintSet(R.id.onboardText)
            ?.getConstraint(R.id.headerLayout)
            ?.mCustomConstraints
            ?.put("TextSize", sizeKeyFrame)

        layout?.setTransition(layout.currentState, R.id.onboardText)
        layout?.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

            override fun onTransitionCompleted(motionLayout: MotionLayout?, stateId: Int) {
                motionLayout?.setTransitionListener(null)
                if (stateId == R.id.onboardText) {
                    if (!viewModel.textQueue().isEmpty()) {
                        toStep14(motionLayout)
                    } else {
                        toStep15(motionLayout)
                    }
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        })
        layout?.transitionToEnd()
        Timber.d("transitionTo(step13)")
    }

    /**
     * Leaves onboardText for onboard14 and then goes back to step 12. That gives one text per
     * round of 12→13→14 until the queue runs out.
     */
    private fun toStep14(layout: MotionLayout?) {
        layout?.setTransition(layout.currentState, R.id.onboard14)
        layout?.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

            override fun onTransitionCompleted(motionLayout: MotionLayout?, stateId: Int) {
                motionLayout?.setTransitionListener(null)
                if (stateId == R.id.onboard14) {
                    toStep12(motionLayout)
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        })
        layout?.transitionToEnd()
        Timber.d("transitionTo(step14)")
    }

    /**
     * The start is fixed to onboardText, the state step 13 completed in, rather than read from
     * currentState.
     */
    private fun toStep15(layout: MotionLayout?) {
        layout?.setTransition(R.id.onboardText, R.id.onboard15)
        layout?.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

            override fun onTransitionCompleted(motionLayout: MotionLayout?, stateId: Int) {
                motionLayout?.setTransitionListener(null)
                if (stateId == R.id.onboard15) {
                    toStep16(motionLayout)
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        })
        layout?.transitionToEnd()
        Timber.d("transitionTo(step15)")
    }

    /**
     * Moves to onboard16, then hands over to the other Lottie view in stepAnimation15.
     */
    private fun toStep16(layout: MotionLayout?) {
        layout?.setTransition(layout.currentState, R.id.onboard16)
        layout?.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

            override fun onTransitionCompleted(motionLayout: MotionLayout?, stateId: Int) {
                motionLayout?.setTransitionListener(null)
                if (stateId == R.id.onboard16) {
                    stepAnimation15(motionLayout)
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
        })
        layout?.transitionToEnd()
        Timber.d("transitionTo(step16)")
    }

    /**
     * Uses animationView, not secondAnimationView, and plays it from the start. At frame 38 it
     * moves on to the final step without pausing, so this animation keeps playing past that frame.
     */
    private fun stepAnimation15(layout: MotionLayout?) {
        binding.animationView.addAnimatorUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                if (binding.animationView.frame >= 38) {
                    binding.animationView.removeUpdateListener(this)
                    toStep17(layout)
                }
            }
        })

        binding.animationView.playAnimation()
    }

    /**
     * Final step: sets the last button label and starts the end transition with no listener
     * installed, so nothing follows it.
     */
    private fun toStep17(layout: MotionLayout?) {
        binding.actionButton.setText(R.string.productive_meet_cta_go)
        // Unlike earlier taps, this listener never clears itself, so every tap is tracked again.
        binding.actionButton.setOnClickListener { viewModel.trackClick("Roadmap_End") }

        layout?.setTransition(layout.currentState, R.id.onboardEnd)
        layout?.transitionToEnd()
        Timber.d("transitionTo(step17)")
    }

    /**
     * Even ids take evenTranslationY and any other id takes oddTranslationY. A negative odd id
     * gives a nonzero remainder, for example -1 % 2 = -1, so it also gets the odd offset.
     */
    private fun updatePopupTranslationY(id: Int) {
        binding.containerLayout.translationY = if (id % 2 == 0) evenTranslationY else oddTranslationY
    }
}
