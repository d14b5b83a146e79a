/*
 * Replaces the standard preference dialog with a time picker and lets subclasses decide which
 * times are acceptable. onCreateDialog seeds the shared time field from the TimePreference's
 * seconds, or from the current time for another preference type. It opens the picker in the
 * device's 12- or 24-hour format. onTimeSet stores the picked time and asks validateValue: a valid
 * time is saved through onDialogClosed and the fragment is dismissed, while an invalid one goes to
 * valueInvalid without being saved.
 */
package com.brivirel.productive.ui.screens.settings

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.TimePicker
import androidx.preference.PreferenceDialogFragmentCompat
import com.brivirel.productive.R
import org.threeten.bp.LocalTime
import ui.timepicker.InsetTimePickerDialog

abstract class TimePreferenceFragment : PreferenceDialogFragmentCompat(),
    TimePickerDialog.OnTimeSetListener {

    /**
     * Set in onCreateDialog and replaced in onTimeSet; onDialogClosed saves whatever this field
     * holds.
     */
    private lateinit var time: LocalTime

    abstract fun validateValue(time: LocalTime): Boolean

    abstract fun valueInvalid()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        time = if (this.preference is TimePreference) {
            LocalTime.ofSecondOfDay((this.preference as TimePreference).secondOfDay.toLong())
        } else {
            LocalTime.now()
        }

        val is24HourFormat = DateFormat.is24HourFormat(requireContext())
        return InsetTimePickerDialog(
            requireContext(),
            R.style.AlertDialogBase_3,
            this,
            time.hour,
            time.minute,
            is24HourFormat
        )
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        if (positiveResult) {
            // The picker supplies only an hour and a minute, so the saved seconds always fall on a
            // whole minute: 14:30 becomes 52200.
            val secondOfDay = time.toSecondOfDay()
            if (this.preference is TimePreference) {
                val timePreference = this.preference as TimePreference
                timePreference.updateTime(secondOfDay)
            }
        }
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        time = LocalTime.of(hourOfDay, minute)

        if (validateValue(time)) {
            // validateValue has just returned true, so this call passes true and the time is
            // saved.
            onDialogClosed(validateValue(time))
            dismissAllowingStateLoss()
        } else {
            valueInvalid()
        }
    }
}
