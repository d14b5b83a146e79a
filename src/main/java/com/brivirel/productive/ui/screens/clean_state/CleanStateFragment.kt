package com.brivirel.productive.ui.screens.clean_state

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.brivirel.productive.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import validated.pure
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import app.viewmodel.CleanStateResetCoroutine
import app.viewmodel.EventViewModel
import app.viewmodel.RepositoryViewModel

class CleanStateFragment : DialogFragment() {

    /**
     * Scoped to this dialog, so it is cleared when the dialog goes away.
     */
    private val cleanStateViewModel by viewModel<RepositoryViewModel>(qualifier = named("cleanStateViewModel"))
    /**
     * Scoped to the activity, so the host can still receive the reset event after this dialog is
     * dismissed.
     */
    private val cleanStateCallbackViewModel by activityViewModel<EventViewModel>(qualifier = named("cleanStateCallbackViewModel"))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = DialogBuilder(requireContext())
        builder.setTitle(getString(R.string.messageResetData))
        builder.setMessage(getString(R.string.messageResetDataSecondary))
        // Allows dismissal even after state is saved, where plain dismiss() would throw.
        builder.setNeutralButton(R.string.action_dismiss) { _, _ ->
            dismissAllowingStateLoss()
        }
        // The event is posted straight after the reset is launched; nothing here waits for the
        // reset to finish. The button also closes the dialog, whose view model may be cleared
        // before the reset starts: it starts anyway (ATOMIC).
        builder.setPositiveButton(R.string.action_reset_data) { _, _ ->
            cleanStateViewModel.launch(start = CoroutineStart.ATOMIC, block = CleanStateResetCoroutine(cleanStateViewModel, null))
            cleanStateCallbackViewModel.post(pure())
        }
        return builder.create()
    }

}
