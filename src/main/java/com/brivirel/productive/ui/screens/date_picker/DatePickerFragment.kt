/*
 * Shows a date picker dialog preset to the date passed in the navigation arguments and returns the
 * chosen date through an activity-scoped view model registered under a qualifier. The picker uses
 * zero-based months and LocalDate uses one-based months, so the month is shifted when the dialog
 * is built and shifted back when a date is set.
 */
package com.brivirel.productive.ui.screens.date_picker

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import app.datepicker.DatePickerFragmentArgs
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.qualifier.named
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import app.viewmodel.DateViewModel2

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    private val callbackViewModel by activityViewModel<DateViewModel2>(
        qualifier = named("datePickerCallbackViewModel")
    )

    private val args by navArgs<DatePickerFragmentArgs>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val year = args.data.year
        // DatePickerDialog months run 0 to 11 while LocalDate months run 1 to 12, so March (3)
        // becomes 2.
        val month = args.data.month.value - 1
        val day = args.data.dayOfMonth
        return DatePickerDialog(
            context,
            // dialog theme style resource
            2132082706,
            this,
            year, month, day
        ).apply {
            val now = LocalDateTime.now()
            // Dates before the current moment in the device's time zone cannot be selected.
            datePicker.minDate = now.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            setTitle(null)
            setCustomTitle(null)
        }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Adding 1 reverses the shift made in onCreateDialog, so 2 maps back to March.
        val date = LocalDate.of(year, month + 1, dayOfMonth)
        // Posted, so the screen takes it once this dialog has closed (a stored task's date then opens the editor's confirm dialog).
        callbackViewModel.data.postValue(date)
        dismissAllowingStateLoss()
    }

}
