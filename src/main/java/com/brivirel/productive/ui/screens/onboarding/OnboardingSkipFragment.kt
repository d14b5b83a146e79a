/*
 * Shows a frameless full-screen dialog during onboarding, in which any touch on its frame posts a
 * skip event. The view model is shared through the activity, and an observer of skipEvent
 * dismisses the dialog. When autoClose is set, the view model's delayedFinish is also launched
 * when the view is created.
 */
package com.brivirel.productive.ui.screens.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentOnboardingSkipBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import by.kirich1409.viewbindingdelegate.viewBinding
import app.viewmodel.delayedFinish
import app.viewmodel.OnboardingSkipViewModel

class OnboardingSkipFragment : DialogFragment() {

    private val binding by viewBinding(FragmentOnboardingSkipBinding::bind)
    /**
     * Passing requireActivity() as the owner scopes this view model to the activity, not to the
     * dialog. skipEvent can therefore reach anything observing the same instance.
     */
    private val onboardingSkipViewModel by viewModel<OnboardingSkipViewModel>(
        named("onboardingSkipViewModel"),
        { requireActivity() }
    )
    private val args by navArgs<OnboardingSkipFragmentArgs>()

    companion object {
        fun handleTouch(f: OnboardingSkipFragment, v: View?, m: MotionEvent?): Boolean {
            // postValue may be called from any thread, and the event is delivered later on the
            // main thread. Returning true consumes the touch, so views under the frame do not
            // receive it.
            f.onboardingSkipViewModel.skipEvent.postValue(Unit)
            return true
        }
        fun dismissFragment(f: OnboardingSkipFragment, value: Any?) {
            // dismissAllowingStateLoss still dismisses when the event arrives after the fragment's
            // state has been saved.
            f.dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME together with the full-screen theme removes the dialog's window frame, so
        // the layout covers the screen.
        setStyle(STYLE_NO_FRAME, R.style.Theme_Widget_FullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated here without attaching it to the container. The binding delegate
        // later binds to this returned view.
        return inflater.inflate(R.layout.fragment_onboarding_skip, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.frame.setOnTouchListener(OnboardingSkipTouchListener(this))
        onboardingSkipViewModel.skipEvent.observe(
            viewLifecycleOwner,
            OnboardingSkipObserver(this)
        )
        if (args.autoClose) {
            onboardingSkipViewModel.launch {
                onboardingSkipViewModel.delayedFinish()
            }
        }
    }
}
