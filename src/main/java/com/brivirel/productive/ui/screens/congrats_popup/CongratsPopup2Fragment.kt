package com.brivirel.productive.ui.screens.congrats_popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import app.viewmodel.HabitFormViewModel as PopupVisibilityViewModel
import app.viewmodel.PopupControllerViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentPopupCongrats2Binding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

/**
 * Streak pop-up: shows the streak length, plays its animation, and closes on a touch (or by itself
 * when autoClose is set), telling the pop-up controller that it was closed. Its listeners
 * (CongratsPopup2TouchListener, -EventObserver, -StateObserver) call the static handlers below.
 */
class CongratsPopup2Fragment : DialogFragment() {

    private val binding by viewBinding(FragmentPopupCongrats2Binding::bind)

    private val visibilityViewModel: PopupVisibilityViewModel by viewModel(qualifier = named("popup2VisibilityViewModel"))
    private val controllerViewModel by activityViewModel<PopupControllerViewModel>(qualifier = named("popupControllerViewModel"))

    private val args: CongratsPopup2FragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.ThemeOverlay_Productive_Popup)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_popup_congrats_2, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.frameLayout.setOnTouchListener(CongratsPopup2TouchListener(this))
        binding.textView.text = resources.getQuantityString(R.plurals.streak_days, args.streak, args.streak)

        if (args.animate) {
            visibilityViewModel.launch {
                delay(500)
                visibilityViewModel.loadingState.postValue(Unit)
            }
            visibilityViewModel.loadingState.observe(viewLifecycleOwner, CongratsPopup2EventObserver(this))
        }

        // on dismiss
        visibilityViewModel.resultState.observe(viewLifecycleOwner, CongratsPopup2StateObserver(this))

        if (args.autoClose) {
            visibilityViewModel.launch {
                delay(4000)
                visibilityViewModel.resultState.postValue(Unit)
            }
        }
    }

    companion object {
        /** The animation may start: plays it and runs the pop-up's motion. */
        @JvmStatic
        fun onPopupVisible(fragment: CongratsPopup2Fragment, event: Any?) {
            fragment.binding.animationView.playAnimation()
            fragment.binding.motionLayout.transitionToEnd()
        }

        /** The pop-up is to close: dismisses it and tells the controller. */
        @JvmStatic
        fun onDismissRequested(fragment: CongratsPopup2Fragment, event: Any?) {
            fragment.dismissAllowingStateLoss()
            fragment.controllerViewModel.popup2Closed(fragment.args.date)
        }

        /** A touch asks for the pop-up to close; the listener is removed so only one request is sent. */
        @JvmStatic
        fun onTouchConsumed(fragment: CongratsPopup2Fragment, view: View, event: MotionEvent): Boolean {
            fragment.visibilityViewModel.resultState.postValue(Unit)
            view.setOnTouchListener(null)
            return true
        }
    }
}
