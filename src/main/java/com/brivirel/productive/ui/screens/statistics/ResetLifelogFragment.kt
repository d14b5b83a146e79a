package com.brivirel.productive.ui.screens.statistics

import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import app.viewmodel.EventViewModel2
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.brivirel.productive.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class ResetLifelogFragment : DialogFragment() {

    val resetLifelogViewModel: EventViewModel2 by viewModel(named("resetLifelogViewModel"))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return with(DialogBuilder(requireContext())) {
            setTitle(R.string.reset_lifelog_title)
            setMessage(R.string.reset_lifelog_message)
            setNegativeButton(R.string.reset_lifelog_negative) { _, _ ->
                dismissAllowingStateLoss()
            }
            // The positive button starts the reset and closes the dialog, which may clear the view
            // model before the reset starts (resetData starts it anyway).
            setPositiveButton(R.string.reset_lifelog_positive) { _, _ ->
                resetLifelogViewModel.resetData()
            }
            create()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closes the dialog once the reset has finished
        resetLifelogViewModel.events.observe(viewLifecycleOwner) {
            // Any emission closes the dialog, whatever its value. State loss is allowed because
            // the reset may finish after the state was saved.
            dismissAllowingStateLoss()
        }
    }
}
