/*
 * Shows a frameless, transparent dialog that passes its touches and clicks to
 * NewYearPopupViewModel and reacts to what that view model emits. Background touches, a release on
 * the list container and the create button are all forwarded. A new list id leads to navigation to
 * that list, and a dismiss event closes the dialog. Both observers are tied to the view lifecycle,
 * so they stop once the view is destroyed.
 */
package com.brivirel.productive.ui.screens.new_year_popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.brivirel.productive.R
import com.brivirel.productive.ui.features.list.ListDirections
import com.brivirel.productive.viewmodel.NewYearPopupViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class NewYearPopupFragment : DialogFragment() {

    private val newYearPopupViewModel by viewModel<NewYearPopupViewModel>(
        qualifier = named("newYearPopupViewModel"),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the dialog's own frame and title, so only the inflated layout shows
        // over the transparent theme. It has to be set here, before the dialog is built.
        setStyle(STYLE_NO_FRAME, com.brivirel.productive.R.style.TransparentDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_new_year_popup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        newYearPopupViewModel.newListId.observe(viewLifecycleOwner) { newListId ->
            val action = ListDirections.toList(newListId, 0)
            findNavController().navigate(action)
        }
        newYearPopupViewModel.dismissEvent.observe(viewLifecycleOwner) {
            dismiss()
        }
        requireView().findViewById<FrameLayout>(R.id.backgroundLayout).setOnTouchListener { _, event ->
            newYearPopupViewModel.onBackgroundTouched()
            // Returning true consumes every background touch, so nothing beneath the dialog
            // receives it. The view model is told of each event in the gesture, not only the
            // release.
            true
        }
        requireView().findViewById<FrameLayout>(R.id.listContainer).setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_UP) newYearPopupViewModel.onCreateListClicked()
            true
        }
        requireView().findViewById<AppCompatButton>(R.id.createListButton).setOnClickListener { newYearPopupViewModel.onCreateListClicked() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
