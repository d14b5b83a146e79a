/*
 * Asks the user to confirm saving a habit. On confirm, it hands the habit and destination id from
 * the navigation arguments to an activity-scoped PendingHabitViewModel, which carries the result
 * out of the dialog. Cancel only dismisses.
 */
package com.brivirel.productive.ui.screens.new_habit

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.brivirel.productive.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.qualifier.named
import app.viewmodel.PendingHabitViewModel

class ConfirmSaveFragment : DialogFragment() {

    private val callbackViewModel: PendingHabitViewModel by activityViewModel(named("confirmSaveCallbackViewModel"))
    private val args by navArgs<ConfirmSaveFragmentArgs>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.confirmationSave_caption)
            .setMessage(R.string.confirmationSave_message)
            .setNegativeButton(android.R.string.cancel) { _, _ -> dismissAllowingStateLoss() }
            .setPositiveButton(R.string.confirmationSave_confirmButton) { _, _ ->
                callbackViewModel.setPendingHabit(args.habit, args.destinationId)
                // dismissAllowingStateLoss does not throw if the activity has already saved its
                // state, which can happen when the click is handled late.
                dismissAllowingStateLoss()
            }

        return builder.create()
    }
}
