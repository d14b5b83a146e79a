/*
 * Shows a message-only dialog with a single positive button wired to PauseInfoClickListener. The
 * static dismissClick closes the fragment with dismissAllowingStateLoss, which does not throw when
 * the host's state has already been saved.
 */
package com.brivirel.productive.ui.screens.habit_details

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import habit.navigation.PauseInfoClickListener

/**
 * Information dialog about habit pause.
 **/
class PauseInfoFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setMessage(2132017890)
            .setPositiveButton(
                2132017579,
                PauseInfoClickListener(this)
            )
            .create()
    }

    companion object {
        @JvmStatic
        fun dismissClick(fragment: PauseInfoFragment, dialog: DialogInterface?, which: Int) {
            fragment.dismissAllowingStateLoss()
        }
    }
}
