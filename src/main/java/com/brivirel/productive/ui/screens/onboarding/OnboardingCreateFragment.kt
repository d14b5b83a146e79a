/*
 * Runs the onboarding step where the user enters a numeric target. The screen arrives through a
 * shared-element transition, and the end of that transition starts a chain of MotionLayout
 * transitions: step 0 to 1, then 1 to 2, then 2 to 3. After that the layout switches between steps
 * 3 and 4 depending on how much of the window is visible. OnboardingCreateViewModel LiveData
 * drives the input text, hint, error styling, focus, keyboard and navigation, and user edits flow
 * back to it through a TextWatcher. A close event opens a permission dialog, and an error event
 * plays the exit animation and then navigates away. Each asynchronous callback checks isStateSafe
 * before it touches views or continues the chain.
 */
package com.brivirel.productive.ui.screens.onboarding

import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentOnboardingCreateBinding
import com.brivirel.productive.ui.screens.base.BaseFragment
import extensions.hideKeyboard
import app.util.isSafe as isStateSafe
import extensions.setKeyboardVisible
import app.codec3.LeadingZeroFilter
import app.codec3.MaxValueFilter
import kotlinx.coroutines.launch
import nav.navigateWithDirections
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.permission.NotificationsPermissionDialog as PermissionDialogFactory
import app.permission.PermissionRequester
import ui.transitions.RoundRectRadiusTransition
import app.viewmodel.ActionStateViewModel
import app.viewmodel.OnboardingCreateViewModel
import app.viewmodel.SuggestionViewModel
import androidx.transition.ChangeBounds
import androidx.transition.ChangeImageTransform
import androidx.transition.ChangeTransform

class OnboardingCreateFragment : BaseFragment(R.layout.fragment_onboarding_create) {

    private val binding by viewBinding(FragmentOnboardingCreateBinding::bind)
    /**
     * The ViewModel is built with presetId and goal from the navigation arguments. Both delegates
     * are lazy, so it does not matter that args is declared below this property.
     */
    val onboardingCreateViewModel by viewModel<OnboardingCreateViewModel>(named("onboardingCreateViewModel")) {
        parametersOf(args.presetId, args.goal)
    }
    /**
     * This ViewModel is scoped to the activity, so events posted by other fragments of the same
     * activity, such as the suggestion screen, reach this fragment through it.
     */
    private val proposalCancelViewModel by activityViewModel<ActionStateViewModel>(named("proposalCancelViewModel"))
    private val args by navArgs<OnboardingCreateFragmentArgs>()

    private val permissionsHandler by inject<PermissionRequester>(named("KOIN_NOTIFICATIONS_HANDLER")) {
        parametersOf(this)
    }
    /**
     * The current dialog is kept so it can be cancelled before a new one is shown and when the
     * view is destroyed.
     */
    private var permissionDialog: AlertDialog? = null
    private val permissionsDialogFactory by inject<PermissionDialogFactory>(named("KOIN_NOTIFICATIONS_DIALOG")) {
        parametersOf(this)
    }

    /**
     * Attached to the shared-element enter transition. Its only job is to start the MotionLayout
     * step chain once the enter animation has finished.
     */
    private val transitionEndListener = object : Transition.TransitionListener {

        override fun onTransitionStart(transition: Transition) {}

        override fun onTransitionEnd(transition: Transition) {
            // The listener removes itself first, so toStep0 runs at most once for each end of this
            // transition.
            transition.removeListener(this)
            if (isStateSafe()) {
                toStep0()
            }
        }

        override fun onTransitionCancel(transition: Transition) {}
        override fun onTransitionPause(transition: Transition) {}
        override fun onTransitionResume(transition: Transition) {}
    }

    /**
     * Every keystroke is forwarded to the ViewModel as the full current text of nameInput, not
     * just the changed span.
     */
    private val goalEditTextChangedListener = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            onboardingCreateViewModel.onGoalChanged(binding.nameInput.text.toString())
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * The shared-element enter transition is set here, before any view exists, so it is ready when
     * the fragment is entered. It combines corner-radius, transform, image and bounds changes, and
     * it carries transitionEndListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val resources = requireContext().resources
        val radius = resources.getDimensionPixelSize(R.dimen.promise_card_corner_radius)
        sharedElementEnterTransition = TransitionSet().apply {
            addTransition(RoundRectRadiusTransition(0, radius, 0))
            addTransition(ChangeTransform())
            addTransition(ChangeImageTransform())
            addTransition(ChangeBounds())
            addListener(transitionEndListener)
        }
    }

    override fun onDestroyView() {
        // Cancelling the dialog here keeps it from outliving the view it was created for.
        permissionDialog?.cancel()
        permissionDialog = null
        // The watcher is removed while the binding is still valid, so stale text callbacks cannot
        // reach the ViewModel.
        binding.nameInput.removeTextChangedListener(goalEditTextChangedListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These transition names must match the shared views of the previous screen, otherwise the
        // enter transition has nothing to animate between.
        binding.card.transitionName = "headerLayout"
        binding.subtitleText.setText(args.title)
        binding.subtitleText.transitionName = "headerTitle"
        binding.closeImage.transitionName = "headerImage"
        binding.closeImage.setImageResource(args.drawableResId)

        onboardingCreateViewModel.targetCountLive.observe(viewLifecycleOwner) { goal ->
            binding.nameInput.apply {
                // The input filters and the editor action listener are reinstalled on every
                // targetCount emission. Only the text set below actually changes between
                // emissions.
                filters = arrayOf<InputFilter>(MaxValueFilter(), LeadingZeroFilter())
                setOnEditorActionListener { editorView, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        editorView.clearFocus()
                        hideKeyboard()
                    }
                    // Returning false leaves the default IME handling for the action in place,
                    // even after the focus has been cleared and the keyboard hidden.
                    false
                }
                // The watcher is detached around setText so that a value coming from the ViewModel
                // is not echoed straight back through onGoalChanged. Without this, each emission
                // would trigger another update.
                removeTextChangedListener(goalEditTextChangedListener)
                setText(goal.toString())
                addTextChangedListener(goalEditTextChangedListener)
            }
        }
        onboardingCreateViewModel.unitLabel.observe(viewLifecycleOwner) { text ->
            binding.hintText.setText(text)
        }
        // The boolean is passed straight to updateError, so true shows the red background, the
        // error text and the title.
        onboardingCreateViewModel.isSaveEnabled.observe(viewLifecycleOwner) { isError ->
            updateError(isError)
        }
        // Both flags are checked independently. With (true, true), the field takes focus and the
        // keyboard is hidden in the same pass.
        onboardingCreateViewModel.validationState.observe(viewLifecycleOwner) { value ->
            if (value.first) {
                binding.nameInput.requestFocus()
            }
            if (value.second) {
                setKeyboardVisible(
                    binding.nameInput,
                    visible = false
                )
            }
        }
        onboardingCreateViewModel.errorEvent.observe(viewLifecycleOwner) {
            if (isStateSafe()) {
                toStep5(binding.motionLayout)
            }
        }
        // Navigates to the suggestion screen and passes the suggestion value as the argument.
        onboardingCreateViewModel.suggestionEvent.observe(viewLifecycleOwner) { suggestion ->
            findNavController().navigateWithDirections(
                OnboardingCreateFragmentDirections.actionOnboardingCreateToSuggestion(suggestion),
                null
            )
        }
        onboardingCreateViewModel.closeEvent.observe(viewLifecycleOwner) {
            requestPermissions()
        }
        onboardingCreateViewModel.navigationEvent.observe(viewLifecycleOwner) { pair ->
            findNavController().navigateWithDirections(pair.first, pair.second)
        }

        // When the activity-scoped events deliver a RomaResult, the submission is retried on this
        // screen.
        proposalCancelViewModel.events.observe(viewLifecycleOwner) { result ->
            if (result is SuggestionViewModel.RomaResult) {
                onboardingCreateViewModel.onSubmit()
            }
        }
    }

    private fun requestPermissions() {
        // Any earlier dialog is cancelled first, so at most one permission dialog is tracked and
        // shown by this fragment.
        permissionDialog?.cancel()
        permissionDialog = AlertDialog.Builder(
            permissionsDialogFactory.fragment.requireContext(),
            R.style.Theme_Productive_AlertDialog
        )
            .setCancelable(true)
            .setTitle(R.string.permission_dialog_title)
            .setMessage(R.string.onboarding_create_permission_message)
            .setPositiveButton(android.R.string.ok) { dialog: DialogInterface, _: Int ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // Suspends until the view lifecycle has reached at least CREATED
                    viewLifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.CREATED) {}
                    // The actual permission request runs only after the lifecycle wait above.
                    // onPermissionsGranted is then called once requestPermissions returns.
                    permissionsHandler.requestPermissions()
                    onboardingCreateViewModel.onPermissionsGranted()
                }
                // The dialog closes immediately, while the launched coroutine carries on in the
                // view lifecycle scope.
                dialog.dismiss()
            }
            .create()
            .also {
                it.show()
            }
    }

    /**
     * Applies the error state in three places: the input background, the layout error text (empty
     * when there is no error) and the visibility of titleText.
     */
    private fun updateError(isError: Boolean) {
        binding.nameInput.setBackgroundResource(
            if (isError) {
                R.drawable.bg_square_red
            } else {
                R.drawable.bg_square
            }
        )
        binding.nameInputLayout.error = if (isError) getString(R.string.above_three_error) else ""

        // The transition runs only when the visibility actually changes. For example, if titleText
        // is already visible and isError is true, nothing is animated. The AutoTransition targets
        // only titleText, so other views in the root change without animation.
        if (binding.titleText.isVisible != isError) {
            TransitionManager.beginDelayedTransition(
                view as ViewGroup,
                AutoTransition().apply {
                    addTarget(binding.titleText)
                }
            )
            binding.titleText.isVisible = isError
        }
    }

    /**
     * Records the screen view, then starts the step 0 to 1 transition. It does so at once if the
     * MotionLayout has been laid out and has no pending layout request, and otherwise on its next
     * layout change.
     */
    private fun toStep0() {
        onboardingCreateViewModel.analytics.trackScreen("OB screen 9 Unit choice")
        if (isStateSafe()) {
            if (binding.motionLayout.let {
                    it.isLaidOut && !it.isLayoutRequested
                }
            ) {
                if (isStateSafe()) {
                    toStep1(binding.motionLayout)
                }
            } else {
                binding.motionLayout.addOnLayoutChangeListener(
                    object : OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            // This is a one-shot listener, removed on its first call, so a later
                            // relayout does not restart step 1.
                            v.removeOnLayoutChangeListener(this)
                            if (isStateSafe()) {
                                toStep1(binding.motionLayout)
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Installs a completion listener, sets the step 0 to 1 transition and plays it. When the
     * transition reaches step_1, the listener is cleared and the chain moves to toStep2.
     * Completions at any other state are ignored.
     */
    private fun toStep1(motionLayout: MotionLayout?) {
        motionLayout?.setTransitionListener(
            object : MotionLayout.TransitionListener {
                override fun onTransitionStarted(view: MotionLayout?, startId: Int, endId: Int) {

                }

                override fun onTransitionChange(
                    view: MotionLayout?,
                    startId: Int,
                    endId: Int,
                    progress: Float,
                ) {

                }

                override fun onTransitionCompleted(view: MotionLayout?, currentId: Int) {
                    if (currentId == R.id.onboarding_create_step_1) {
                        view?.setTransitionListener(null)
                        if (isStateSafe()) {
                            toStep2(view)
                        }
                    }
                }

                override fun onTransitionTrigger(
                    view: MotionLayout?,
                    triggerId: Int,
                    positive: Boolean,
                    progress: Float,
                ) {

                }
            }
        )
        motionLayout?.setTransition(
            R.id.onboarding_create_step_0,
            R.id.onboarding_create_step_1
        )
        motionLayout?.transitionToEnd()
    }

    /**
     * Registers a listener that waits for step_2 and selects the step 1 to 2 transition. Unlike
     * toStep1, it does not call transitionToEnd itself.
     */
    private fun toStep2(motionLayout: MotionLayout?) {
        motionLayout?.setTransitionListener(
            object : MotionLayout.TransitionListener {
                override fun onTransitionStarted(view: MotionLayout?, startId: Int, endId: Int) {

                }

                override fun onTransitionChange(
                    view: MotionLayout?,
                    startId: Int,
                    endId: Int,
                    progress: Float,
                ) {

                }

                override fun onTransitionCompleted(view: MotionLayout?, currentId: Int) {
                    if (currentId == R.id.onboarding_create_step_2) {
                        view?.setTransitionListener(null)
                        if (isStateSafe()) {
                            toStep3(view)
                        }
                    }
                }

                override fun onTransitionTrigger(
                    view: MotionLayout?,
                    triggerId: Int,
                    positive: Boolean,
                    progress: Float,
                ) {

                }
            }
        )
        motionLayout?.setTransition(
            R.id.onboarding_create_step_1,
            R.id.onboarding_create_step_2
        )
    }

    /**
     * Selects the step 2 to 3 transition and waits for step_3. Once that state is reached, the
     * submit button becomes active and the height-based switching of toStep4 begins on the next
     * root layout.
     */
    private fun toStep3(motionLayout: MotionLayout?) {
        motionLayout?.setTransitionListener(
            object : MotionLayout.TransitionListener {
                override fun onTransitionStarted(view: MotionLayout?, startId: Int, endId: Int) {

                }

                override fun onTransitionChange(
                    view: MotionLayout?,
                    startId: Int,
                    endId: Int,
                    progress: Float,
                ) {

                }

                override fun onTransitionCompleted(view: MotionLayout?, currentId: Int) {
                    if (currentId == R.id.onboarding_create_step_3) {
                        view?.setTransitionListener(null)

                        // This is the only place in this class that sets the submit click handler,
                        // so it is wired only after step 3 is reached.
                        binding.submitButton.setOnClickListener { onboardingCreateViewModel.applyOrRequestPermission() }
                        binding.obRootLayout.addOnLayoutChangeListener(
                            object : OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    v: View,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int,
                                ) {
                                    // The listener removes itself, so toStep4 is entered once from
                                    // here. toStep4 then re-registers its own listener on each
                                    // layout.
                                    v.removeOnLayoutChangeListener(this)
                                    if (isStateSafe()) {
                                        toStep4(view, currentId)
                                    }
                                }
                            }
                        )
                    }
                }

                override fun onTransitionTrigger(
                    view: MotionLayout?,
                    triggerId: Int,
                    positive: Boolean,
                    progress: Float,
                ) {

                }
            }
        )
        motionLayout?.setTransition(
            R.id.onboarding_create_step_2,
            R.id.onboarding_create_step_3
        )
    }

    // Switches between step 3 and step 4 depending on the visible window height and re-checks on the next layout
    fun toStep4(motionLayout: MotionLayout?, currentId: Int) {
        val r = Rect()
        val contentView = binding.obRootLayout
        // r receives the part of the window that is currently visible. Its bottom edge moves up
        // when something, such as the soft keyboard, covers the lower part of the window.
        contentView.getWindowVisibleDisplayFrame(r)
        val minHeight = resources.getDimensionPixelSize(R.dimen.onboarding_create_min_height)
        // Worked example: with minHeight = 600 px, a bottom edge of 540 moves step 3 to step 4,
        // and a bottom edge of 900 moves step 4 back to step 3. States other than step 3 or step
        // 4, including a transition still in progress, are left untouched.
        if (r.bottom < minHeight) {
            if (motionLayout?.currentState == R.id.onboarding_create_step_3) {
                motionLayout?.transitionToState(R.id.onboarding_create_step_4)
            }
        } else {
            if (motionLayout?.currentState == R.id.onboarding_create_step_4) {
                motionLayout?.transitionToState(R.id.onboarding_create_step_3)
            }
        }
        // A fresh one-shot listener is added on every call. Each layout of obRootLayout therefore
        // runs toStep4 again and installs the next listener, so the check follows every resize for
        // as long as isStateSafe holds.
        contentView.addOnLayoutChangeListener(
            object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    contentView.removeOnLayoutChangeListener(this)
                    if (isStateSafe()) {
                        toStep4(motionLayout, currentId)
                    }
                }
            }
        )
    }

    /**
     * Plays the exit animation from whatever state is current to onboarding_create_end. At the
     * same time it fades out the back and close images over the same duration. When the end state
     * is reached, it posts a navigation that leaves this screen.
     */
    private fun toStep5(motionLayout: MotionLayout?) {
        motionLayout?.setTransitionListener(
            object : MotionLayout.TransitionListener {
                override fun onTransitionStarted(view: MotionLayout?, startId: Int, endId: Int) {

                }

                override fun onTransitionChange(
                    view: MotionLayout?,
                    startId: Int,
                    endId: Int,
                    progress: Float,
                ) {

                }

                override fun onTransitionCompleted(view: MotionLayout?, currentId: Int) {
                    if (currentId == R.id.onboarding_create_end) {
                        view?.setTransitionListener(null)
                        // The value is delivered through the navigationEvent observer set in
                        // onViewCreated, which performs the navigation. popUpTo with inclusive set
                        // to true removes onboarding_create from the back stack, so Back does not
                        // return to this screen.
                        onboardingCreateViewModel.navigationEvent.postValue(
                            ActionOnlyNavDirections(R.id.action_onboarding_create_to_split_entry) to
                                NavOptions.Builder()
                                    .setPopUpTo(R.id.onboarding_create, true)
                                    .build()
                        )
                    }
                }

                override fun onTransitionTrigger(
                    view: MotionLayout?,
                    triggerId: Int,
                    positive: Boolean,
                    progress: Float,
                ) {

                }
            }
        )
        // The start state is the current state, so the exit works whether the layout sits at step
        // 3 or step 4 (or any other state) when errorEvent fires.
        motionLayout?.setTransition(
            motionLayout.currentState,
            R.id.onboarding_create_end
        )
        motionLayout?.transitionToEnd()
        // The fades use the MotionLayout transition duration. For example, a 400 ms transition
        // gives 400 ms fades. The platform short animation time is used only when motionLayout is
        // null.
        val duration =
            motionLayout?.transitionTimeMs ?: requireContext().resources.getInteger(
                android.R.integer.config_shortAnimTime
            ).toLong()

        binding.backImage.animate().alpha(0f).setDuration(duration).start()
        binding.closeImage.animate().alpha(0f).setDuration(duration).start()
    }
}
