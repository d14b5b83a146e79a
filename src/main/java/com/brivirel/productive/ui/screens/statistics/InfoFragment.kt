/*
 * Builds a Material alert dialog with the statistics info title and message. Its single positive
 * button closes the dialog with dismissAllowingStateLoss, so a tap after the state is saved does
 * not throw.
 */
package com.brivirel.productive.ui.screens.statistics

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.brivirel.productive.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class InfoFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return with(MaterialAlertDialogBuilder(requireContext())) {
            setTitle(R.string.statistics_info_title)
            setMessage(R.string.statistics_info_message)
            setPositiveButton(R.string.statistics_info_button) { _, _ ->
                dismissAllowingStateLoss()
            }
            create()
        }
    }
}
