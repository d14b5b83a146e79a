/*
 * Shows a frameless congratulation pop-up whose title and message come from navigation arguments,
 * optionally with a colour fade, a text slide-in and a delayed start signal for its animation
 * view. Two LiveData fields on the fragment-scoped view model carry the flow. loadingState is
 * posted 500 ms in and observed only when animating. resultState is always observed for the
 * dismiss step, and is posted by the first touch or, when showOnce is set, by a 4 s timer. The
 * animators are kept in fields so each start and onDestroyView can cancel them first, and the
 * companion functions take the fragment as an argument to reach its binding, arguments and view
 * models.
 */
package com.brivirel.productive.ui.screens.congrats_popup

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentPopupCongrats1Binding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import app.viewmodel.PopupControllerViewModel
import app.viewmodel.HabitFormViewModel as PopupVisibilityViewModel

class CongratsPopup1Fragment : DialogFragment() {

    private val binding by viewBinding(FragmentPopupCongrats1Binding::bind)

    private val visibilityViewModel: PopupVisibilityViewModel by viewModel(qualifier = named("popup1VisibilityViewModel"))
    private val controllerViewModel by activityViewModel<PopupControllerViewModel>(qualifier = named("popupControllerViewModel"))

    private val args: CongratsPopup1FragmentArgs by navArgs()

    private var backgroundAnimator: ValueAnimator? = null
    private var textAnimator: ValueAnimator? = null

    private fun startBackgroundAnim() {
        // Stopping first means a second start never leaves an earlier animator or its listener
        // running.
        stopBackgroundAnim()
        backgroundAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            requireContext().getColor(R.color.popup_bcg1),
            requireContext().getColor(R.color.popup_bcg2)
        )?.apply {
            // The colour fades from popup_bcg1 to popup_bcg2 between 100 ms and 500 ms; the
            // non-animated branch paints popup_bcg2 directly, the same end colour.
            startDelay = 100
            duration = 400
            addUpdateListener(CongratsPopup1AnimationListener(this@CongratsPopup1Fragment))
        }
        backgroundAnimator?.start()
    }

    private fun startTextAnim() {
        stopTextAnim()
        // With a single value, the holder animates translationY from its current value to 0.
        textAnimator = ObjectAnimator.ofPropertyValuesHolder(
            binding.linearLayout,
            PropertyValuesHolder.ofFloat("translationY", 0f)
        )?.apply {
            startDelay = 500
            duration = 300
            // The slide runs from 500 ms to 800 ms, and a tension of 1.4 carries it a little past
            // 0 before it settles.
            interpolator = OvershootInterpolator(1.4f)
        }
        textAnimator?.start()
    }

    private fun stopBackgroundAnim() {
        backgroundAnimator?.cancel()
        // Listeners are removed after cancel, so the old animator no longer holds the listener
        // built with this fragment.
        backgroundAnimator?.removeAllUpdateListeners()
        backgroundAnimator?.removeAllListeners()
    }

    private fun stopTextAnim() {
        textAnimator?.cancel()
        textAnimator?.removeAllUpdateListeners()
        textAnimator?.removeAllListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set in onCreate because the style must be in place before the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.ThemeOverlay_Productive_Popup)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_popup_congrats1, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // The animators write to binding views on each frame, so they are stopped once the view is
        // gone.
        stopTextAnim()
        stopBackgroundAnim()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.frameLayout.setOnTouchListener(CongratsPopup1TouchListener(this))

        binding.firstTextView.text = resources.getString(args.titleRes)
        binding.secondTextView.text = resources.getString(args.messageRes)

        if (args.animate) {
            visibilityViewModel.launch {
                // The 500 ms delay lines the loadingState signal up with the start of the text
                // slide-in.
                delay(500)
                visibilityViewModel.loadingState.postValue(Unit)
            }

            visibilityViewModel.loadingState.observe(viewLifecycleOwner, CongratsPopup1EventObserver(this))
        }

        // on dismiss
        visibilityViewModel.resultState.observe(viewLifecycleOwner, CongratsPopup1StateObserver(this))

        if (args.showOnce) {
            // This posts the same resultState signal a touch posts; without showOnce, only a touch
            // posts it.
            visibilityViewModel.launch {
                delay(4000)
                visibilityViewModel.resultState.postValue(Unit)
            }
        }

        if (args.animate) {
            startBackgroundAnim()
            startTextAnim()
        } else {
            binding.frameLayout.setBackgroundColor(requireContext().getColor(R.color.popup_bcg2))
            binding.linearLayout.translationY = 0f
        }
    }

    companion object {
        /** Each animation frame paints the blended background colour. */
        @JvmStatic
        fun onBackgroundUpdate(fragment: CongratsPopup1Fragment, animator: ValueAnimator) {
            // animatedValue is an Int because ArgbEvaluator blends packed ARGB colours.
            fragment.binding.frameLayout.setBackgroundColor(animator.animatedValue as Int)
        }

        /** The animation may start: plays it. */
        @JvmStatic
        fun onPopupVisible(fragment: CongratsPopup1Fragment, event: Any?) {
            fragment.binding.animationView.playAnimation()
        }

        /** The pop-up is to close: dismisses it and tells the controller. */
        @JvmStatic
        fun onDismissRequested(fragment: CongratsPopup1Fragment, event: Any?) {
            fragment.dismissAllowingStateLoss()
            // The date comes from the navigation arguments and is passed on unchanged.
            fragment.controllerViewModel.popup1Closed(fragment.args.date)
        }

        @JvmStatic
        fun onTouchConsumed(fragment: CongratsPopup1Fragment, view: View, event: MotionEvent): Boolean {
            fragment.visibilityViewModel.resultState.postValue(Unit)
            // Removing the listener lets only the first touch post resultState, and returning true
            // consumes that touch.
            fragment.binding.frameLayout.setOnTouchListener(null)
            return true
        }
    }
}
