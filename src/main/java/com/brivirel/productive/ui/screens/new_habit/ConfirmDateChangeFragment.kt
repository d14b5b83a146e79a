/*
 * Asks the user to confirm a date change. On OK, it passes the date from the navigation arguments
 * back through an activity-scoped DateViewModel instead of using a direct callback. Cancel only
 * closes the dialog.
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
import app.viewmodel.DateViewModel

class ConfirmDateChangeFragment : DialogFragment() {

    /**
     * The view model is scoped to the activity and resolved by a named Koin qualifier, so every
     * fragment of that activity that uses the same qualifier gets this instance and its dateState.
     */
    private val callbackViewModel: DateViewModel by activityViewModel(named("confirmDateChangeViewModel"))
    private val args by navArgs<ConfirmDateChangeFragmentArgs>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.dailytrack_dialog_confirmdatechange_title)
            .setMessage(R.string.dailytrack_dialog_confirmdatechange_message)
            .setNegativeButton(android.R.string.cancel) { _, _ -> dismissAllowingStateLoss() }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                callbackViewModel.dateState.setValue(args.date)
                dismissAllowingStateLoss()
            }
        return builder.create()
    }
}
