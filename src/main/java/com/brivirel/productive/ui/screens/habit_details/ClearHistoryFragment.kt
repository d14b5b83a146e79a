package com.brivirel.productive.ui.screens.habit_details

import Lb.b_2
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.qualifier.named
import app.viewmodel.LoadingViewModel

/**
 * Clear history dialog.
 **/
class ClearHistoryFragment : DialogFragment() {
    /**
     * Shared at activity scope under the "clearHistoryViewModel" qualifier, so the host screen
     * sees the same instance and its result after this dialog closes.
     */
    private val clearHistoryViewModel by activityViewModel<LoadingViewModel>(named("clearHistoryViewModel"))

    /**
     * Dismissing uses dismissAllowingStateLoss, so a tap after the state has been saved does not
     * throw.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return b_2(requireContext())
            .j(2132017402)
            .f(
                2132018178
            ) { _: DialogInterface?, _: Int ->
                dismissAllowingStateLoss()
            }
            .h(
                2132018179
            ) { _: DialogInterface?, _: Int ->
                clearHistoryViewModel.clearHistory()
            }
            .a()
    }
}
