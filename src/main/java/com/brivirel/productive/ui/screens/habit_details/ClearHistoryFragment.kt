/*
 * Shows a two-button confirmation dialog whose positive button calls clearHistory on a
 * LoadingViewModel from the hosting activity's scope, while the negative button goes to
 * ClearHistoryClickListener. The static dismissClick closes the dialog with
 * dismissAllowingStateLoss.
 */
package com.brivirel.productive.ui.screens.habit_details

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.qualifier.named
import app.viewmodel.LoadingViewModel
import habit.navigation.ClearHistoryClickListener

/**
 * Clear history dialog.
 **/
class ClearHistoryFragment : DialogFragment() {
    /**
     * Activity-scoped and looked up by name, so the clear request reaches the instance other
     * screens of this activity get with that qualifier, and it outlives this dialog.
     */
    private val clearHistoryViewModel by activityViewModel<LoadingViewModel>(named("clearHistoryViewModel"))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(2132017402)
            .setNegativeButton(
                2132018178,
                ClearHistoryClickListener(this)
            )
            .setPositiveButton(
                2132018179
            ) { _: DialogInterface?, _: Int ->
                clearHistoryViewModel.clearHistory()
            }
            .create()
    }

    companion object {
        @JvmStatic
        fun dismissClick(fragment: ClearHistoryFragment, dialog: DialogInterface?, which: Int) {
            fragment.dismissAllowingStateLoss()
        }
    }
}
