/*
 * Builds an alert dialog that tells the user which time range is allowed. newInstance stores the
 * two bounds in the arguments as seconds of the day. onCreateDialog reads them back, turns them
 * into times, formats them with the injected formatter and fills them into the message. The single
 * button closes the dialog.
 */
package com.brivirel.productive.ui.screens.settings

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.brivirel.productive.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.habits.dates.DateLabelFormatter
import org.koin.android.ext.android.inject
import org.threeten.bp.LocalTime

class InvalidTimeFragment : DialogFragment() {

    companion object {

        private const val KEY_START = "start"
        private const val KEY_END = "end"

        fun newInstance(start: Int, end: Int): InvalidTimeFragment =
            InvalidTimeFragment().apply {
                arguments = Bundle(1).apply {
                    putInt(KEY_START, start)
                    putInt(KEY_END, end)
                }
            }
    }

    /**
     * Injected by Koin, so the time format follows that shared formatter rather than one built
     * here.
     */
    private val localDateFormatting: DateLabelFormatter by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both values must lie within 0..86399, or LocalTime.ofSecondOfDay throws while the dialog
        // is being created.
        val start = LocalTime.ofSecondOfDay(requireArguments().getInt(KEY_START).toLong())
        val end = LocalTime.ofSecondOfDay(requireArguments().getInt(KEY_END).toLong())

        val message =
            getString(
                R.string.dialog_message_invalid_value,
                localDateFormatting.formatTime(start),
                localDateFormatting.formatTime(end)
            )

        return requireContext().run {
            MaterialAlertDialogBuilder(this).apply {
                setTitle(R.string.dialog_title_invalid_value)
                setMessage(message)
                // The button dismisses the dialog while allowing state loss, so it does not throw
                // if the state has already been saved.
                setPositiveButton(android.R.string.ok) { _, _ ->
                    dismissAllowingStateLoss()
                }
            }.create()
        }
    }
}
