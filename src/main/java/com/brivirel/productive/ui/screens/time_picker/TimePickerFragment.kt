/*
 * Shows a time picker dialog seeded from the navigation argument's time and returns the chosen
 * time through an activity-scoped view model. onCreateDialog registers this fragment as the
 * OnTimeSetListener. onTimeSet then writes the new time into the argument model, publishes it on
 * timeState and closes the dialog.
 */
package com.brivirel.productive.ui.screens.time_picker

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.TimePicker

import androidx.fragment.app.DialogFragment

import com.brivirel.productive.R

import ui.timepicker.InsetTimePickerDialog

import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.activityViewModel

import util.codec.TimePickerFragmentArgs

import org.threeten.bp.LocalTime

import org.koin.core.qualifier.named

import app.viewmodel.TimePickerViewModel

class TimePickerFragment : DialogFragment(), TimePickerDialog.OnTimeSetListener {

    // Resolved from the activity's store so the screen that opened the picker receives the result.
    private val callbackViewModel: TimePickerViewModel by activityViewModel(named("timePickerCallbackViewModel"))

    private val args: TimePickerFragmentArgs by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Follows the device's clock setting, so a 14:30 argument shows as 2:30 PM when 24-hour
        // format is off.
        val is24HourFormat = DateFormat.is24HourFormat(requireContext())
        return InsetTimePickerDialog(
            requireContext(),
            R.style.Productive_PickerDialogStyle, this,
            args.data.time.hour,
            args.data.time.minute,
            is24HourFormat
        )
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // apply changes the argument model's time and returns that same object, so its tag and any
        // id or type it carried stay with the result.
        val timeModel = args.data.apply {
            time = LocalTime.of(hourOfDay, minute)
        }
        callbackViewModel.timeState.value = timeModel
        // Allowing state loss lets the dialog close even if the callback arrives after the
        // fragment's state has been saved, where dismiss would throw.
        dismissAllowingStateLoss()
    }
}
