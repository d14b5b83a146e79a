/*
 * Shows the one-time date of the habit being edited and connects it to the date-picker and
 * confirm-date-change screens. Observers on the parent-scoped NewHabitViewModel set the date label
 * and tint, and start navigation when a picker or confirmation request is posted. Results return
 * through two activity-scoped view models. A picked date runs through NewHabitOneTimeDateUpdate in
 * a coroutine, and a confirmed date goes to setStartDate. All observers are registered in
 * onViewCreated against the view lifecycle, so they detach when the view is destroyed.
 */
package com.brivirel.productive.ui.screens.new_habit

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.productive.R
import com.brivirel.productive.databinding.FragmentHabitDateBinding
import com.brivirel.productive.ui.screens.base.BaseFragment
import app.habits.dates.DateLabelFormatter
import app.flow.UtilsFactory
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.threeten.bp.LocalDate
import ui.button.tint.ButtonTintHelper
import app.viewmodel.DateViewModel
import app.viewmodel.DateViewModel2
import app.viewmodel.NewHabitOneTimeDateUpdate
import app.viewmodel.NewHabitViewModel
import kotlinx.coroutines.launch

class HabitOneTimeDateFragment : BaseFragment(R.layout.fragment_habit_date) {

    private val recolor: ButtonTintHelper by inject()

    private val localDateFormatting: DateLabelFormatter by inject()

    // Scoped to the parent fragment
    private val newHabitViewModel: NewHabitViewModel by viewModel(
        named("newHabitViewModel"),
        ownerProducer = { parentFragment as ViewModelStoreOwner }
    )
    /**
     * Activity-scoped through Koin, so fragments in the same activity that ask for this qualifier
     * get one shared instance for passing picked dates back.
     */
    private val datePickerCallbackViewModel: DateViewModel2 by activityViewModel(
        named("datePickerCallbackViewModel")
    )
    private val confirmDateChangeCallbackViewModel: DateViewModel by activityViewModel(
        named("confirmDateChangeViewModel")
    )

    private val binding: FragmentHabitDateBinding by viewBinding(FragmentHabitDateBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each observer unwraps its value with !!, so a posted null throws a NullPointerException
        // instead of being ignored.
        newHabitViewModel.oneTimeDate.observe(getViewLifecycleOwner(), { it ->
            setOneTimeDate(
                it!!
            )
        })
        newHabitViewModel.tintColor.observe(getViewLifecycleOwner(), { it ->
            setTintColor(it!!)
        })
        newHabitViewModel.datePickerRequest.observe(getViewLifecycleOwner(), { it ->
            navigateToDatePicker(it!!)
        })
        // This uses this fragment's own nav controller, while navigateToDatePicker looks it up
        // from the parent fragment.
        newHabitViewModel.confirmDateChange.observe(getViewLifecycleOwner(), { it ->
            UtilsFactory.navigateWithDirections(
                NavHostFragment.findNavController(this@HabitOneTimeDateFragment),
                ActionHabitEditorToConfirmDateChange(it!!),
                null
            )
        })
        confirmDateChangeCallbackViewModel.dateState.observe(getViewLifecycleOwner(), { it ->
            newHabitViewModel.setStartDate(
                it!!
            )
        })
        datePickerCallbackViewModel.data.observe(getViewLifecycleOwner(), { it ->
            newHabitViewModel.launch {
                // Builds the update from the view model and the picked date, then invokes the
                // object as a function inside a coroutine launched with newHabitViewModel as the
                // scope.
                NewHabitOneTimeDateUpdate(newHabitViewModel, it!!)()
            }
        })
        // Tapping re-posts the current snapshot date to datePickerRequest, which the observer above
        // turns into navigation to the date picker.
        binding.dateText.setOnClickListener {
            newHabitViewModel.datePickerRequest.setValue(
                newHabitViewModel.currSnapshot.oneTimeDate
            )
        }
    }

    private fun navigateToDatePicker(data: LocalDate) {
        val directions = ActionHabitEditorToDatePicker(data)
        // With no parent fragment the chain yields null and no navigation happens.
        parentFragment?.let { NavHostFragment.findNavController(it) }?.let {
            UtilsFactory.navigateWithDirections(
                it,
                directions,
                null
            )
        }
    }

    private fun setOneTimeDate(date: LocalDate) {
        binding.dateText.setText(localDateFormatting.formatRelativeDate(date))
    }

    private fun setTintColor(tintColor: Int) {
        recolor.setTintColor(tintColor)
        val dateText = binding.dateText
        // ColorStateList.valueOf applies the same color in every view state.
        dateText.setCompoundDrawableTintList(ColorStateList.valueOf(tintColor))
    }
}
