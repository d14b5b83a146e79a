/*
 * Runs the onboarding habit-choice screen as a chain of MotionLayout transitions that ends in
 * navigation. After the view is created, a posted call plays step 1 to step 2, and when that
 * completes the four option shapes get click handlers. A click plays step 2 to that option's end
 * state. A StepTransitionListener then calls toStep4, which sets shared-element names, navigates
 * to the create screen with the preset's arguments and records the choice. Each stage clears its
 * transition listener on completion so it fires once, and it goes on only while isSafe() holds.
 */
package com.brivirel.productive.ui.screens.onboarding

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.analytics2.CompositeHabitWriter
import app.flow.UtilsFactory
import app.util.isSafe
import app.schedule.ui.TransitionListener
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.android.ext.android.inject
import com.brivirel.productive.R
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.databinding.FragmentOnboardingChooseBinding
import com.brivirel.productive.databinding.LayoutOnboardingChooseBinding
import com.brivirel.productive.ui.screens.base.BaseFragment

class OnboardingChooseFragment : BaseFragment(R.layout.fragment_onboarding_choose) {

    private val binding: FragmentOnboardingChooseBinding by viewBinding(FragmentOnboardingChooseBinding::bind)
    /**
     * Re-reads the included chooseLayout from binding on every access, so it is only usable while
     * the view exists.
     */
    private val layout: LayoutOnboardingChooseBinding get() = binding.chooseLayout
    /**
     * Injected lazily on first use, and SYNCHRONIZED makes concurrent first accesses share one
     * instance.
     */
    private val analyticsTracker: CompositeHabitWriter by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted so step 1 starts on a later main-thread pass instead of inside onViewCreated;
        // this inside the lambda is the fragment.
        layout.motionLayout.post {
            onStep1Ready(this)
        }

        // Logged on every view creation, including when the view is recreated.
        analyticsTracker.trackNote("OB screen 8 Habit Choice")
    }

    /**
     * A null motion layout makes every call here a no-op, so the flow never reaches step 2.
     */
    private fun toStep1(motionLayout: MotionLayout?) {
        motionLayout?.setTransitionListener(object : TransitionListener {

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                // Cleared first so that later transitions on the same layout do not re-enter this
                // step.
                motionLayout?.setTransitionListener(null)
                if (isSafe()) {
                    toStep2(motionLayout)
                }
            }
        })
        motionLayout?.setTransition(
            R.id.step_onboarding_choose_1,
            R.id.step_onboarding_choose_2
        )
        motionLayout?.transitionToEnd()
    }

    private fun toStep2(motionLayout: MotionLayout?) {
        // The shape numbers map to options as water 4, exercises 1, meditation 2 and reading 3,
        // matching their end-state ids.
        layout.shape4.setOnClickListener(onCreateWaterClick(motionLayout))
        layout.shape1.setOnClickListener(onCreateExercisesClick(motionLayout))
        layout.shape2.setOnClickListener(onCreateMeditateClick(motionLayout))
        layout.shape3.setOnClickListener(onCreateReadClick(motionLayout))
    }

    /**
     * Each onCreate…Click factory returns a handler that unhooks its own shape and passes that
     * option's end state, views, preset id, title, icon and goal to toStep3. The title is read
     * from the text view at click time, and the other shapes keep their handlers.
     */
    fun onCreateWaterClick(motionLayout: MotionLayout?): (View) -> Unit {
        return {
            // Ignore further clicks on this option
            layout.shape4.setOnClickListener(null)

            // If isSafe() fails, the shape stays unhooked and the flow stops here.
            if (isSafe()) {
                toStep3(
                    motionLayout = motionLayout,
                    endId = R.id.step_onboarding_choose_4_4,
                    textView = layout.text4,
                    imageView = layout.image4,
                    habitId = ValidId.of(5L),
                    title = layout.text4.text.toString(),
                    drawableResId = R.drawable.ic_onboarding_action_water_bottle,
                    goal = 5
                )
            }
        }
    }

    fun onCreateExercisesClick(motionLayout: MotionLayout?): (View) -> Unit {
        return {
            // Ignore further clicks on this option
            layout.shape1.setOnClickListener(null)

            if (isSafe()) {
                toStep3(
                    motionLayout = motionLayout,
                    endId = R.id.step_onboarding_choose_1_4,
                    textView = layout.text1,
                    imageView = layout.image1,
                    habitId = ValidId.of(11L),
                    title = layout.text1.text.toString(),
                    drawableResId = R.drawable.ic_onboarding_action_exercises,
                    goal = 10
                )
            }
        }
    }



    fun onCreateReadClick(motionLayout: MotionLayout?): (View) -> Unit {
        return {
            // Ignore further clicks on this option
            layout.shape3.setOnClickListener(null)

            if (isSafe()) {
                toStep3(
                    motionLayout = motionLayout,
                    endId = R.id.step_onboarding_choose_3_4,
                    textView = layout.text3,
                    imageView = layout.image3,
                    habitId = ValidId.of(25L),
                    title = layout.text3.text.toString(),
                    drawableResId = R.drawable.ic_onboarding_action_reading,
                    goal = 20
                )
            }
        }
    }

    fun onCreateMeditateClick(motionLayout: MotionLayout?): (View) -> Unit {
        return {
            // Ignore further clicks on this option
            layout.shape2.setOnClickListener(null)

            if (isSafe()) {
                toStep3(
                    motionLayout = motionLayout,
                    endId = R.id.step_onboarding_choose_2_4,
                    textView = layout.text2,
                    imageView = layout.image2,
                    habitId = ValidId.of(24L),
                    title = layout.text2.text.toString(),
                    drawableResId = R.drawable.ic_onboarding_action_meditation,
                    goal = 10
                )
            }
        }
    }

    /**
     * Swaps in a StepTransitionListener that carries the choice, then plays from step 2 to the
     * chosen endId; the listener acts once that transition completes.
     */
    private fun toStep3(
        motionLayout: MotionLayout?,
        endId: Int,
        textView: AppCompatTextView,
        imageView: AppCompatImageView,
        habitId: Option<ValidId>,
        title: String,
        @DrawableRes drawableResId: Int,
        goal: Int
    ) {
        motionLayout?.setTransitionListener(
            StepTransitionListener(
                habitId = habitId,
                fragment = this@OnboardingChooseFragment,
                textView = textView,
                imageView = imageView,
                title = title,
                drawableResId = drawableResId,
                goal = goal
            )
        )
        motionLayout?.setTransition(R.id.step_onboarding_choose_2, endId)
        motionLayout?.transitionToEnd()
    }

    /**
     * Holds one choice until its transition ends, then clears itself. It calls toStep4 only for a
     * Some preset id while the fragment passes isSafe(), and a None id ends the flow with no
     * navigation.
     */
    class StepTransitionListener(
        private val habitId: Option<ValidId>,
        private val fragment: OnboardingChooseFragment,
        private val textView: AppCompatTextView,
        private val imageView: AppCompatImageView,
        private val title: String,
        @DrawableRes private val drawableResId: Int,
        private val goal: Int
    ) : TransitionListener {
        override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
            motionLayout?.setTransitionListener(null)
            when (val id = habitId) {
                is None -> return
                is Some -> {
                    if (fragment.isSafe()) {
                        fragment.toStep4(
                            textView = textView,
                            imageView = imageView,
                            presetId = id.value,
                            title = title,
                            drawableResId = drawableResId,
                            goal = goal
                        )
                    }
                }
            }

        }
    }

    fun toStep4(
        textView: AppCompatTextView,
        imageView: AppCompatImageView,
        presetId: ValidId,
        title: String,
        @DrawableRes drawableResId: Int,
        goal: Int
    ) {
        // Only its arguments bundle is used, since the action id is passed separately to
        // navigateIfDestination.
        val directions =
            ActionOnboardingChooseToOnboardingCreate(
                presetId = presetId,
                title = title,
                drawableResId = drawableResId,
                goal = goal
            )
        // Removes onboardingFragment and everything above it from the back stack when navigating.
        val config = NavOptions.Builder()
            .setPopUpTo(R.id.onboardingFragment, true)
            .build()
        // Names are set just before the extras are built, so only the chosen option's text and
        // image carry the header names; each pair maps a view to its own name.
        layout.shapeGrey.transitionName = "headerLayout"
        textView.transitionName = "headerTitle"
        imageView.transitionName = "headerImage"
        val extras = FragmentNavigatorExtras(
            Pair(
                layout.shapeGrey,
                layout.shapeGrey.transitionName
            ),
            Pair(
                textView,
                textView.transitionName
            ),
            Pair(
                imageView,
                imageView.transitionName
            )
        )
        UtilsFactory.navigateIfDestination(
            findNavController(),
            R.id.action_onboardingChooseFragment_to_onboardingCreateFragment,
            directions.arguments,
            config,
            extras
        )
        // Tracked after the navigation call, using the string form of the preset id.
        analyticsTracker.trackHabitChoice(presetId.toString())
    }

    companion object {
        /**
         * Used by the posted runnable to start the chain on the fragment's current motion layout.
         */
        private fun onStep1Ready(fragment: OnboardingChooseFragment) {
            fragment.toStep1(fragment.layout.motionLayout)
        }
    }
}
