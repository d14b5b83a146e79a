package com.brivirel.productive.ui.screens.statistics

import app.dialog.DialogBuilder
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.brivirel.productive.R

class InfoFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return with(DialogBuilder(requireContext())) {
            setTitle(R.string.statistics_info_title)
            setMessage(R.string.statistics_info_message)
            // dismissAllowingStateLoss avoids the exception dismiss() throws when the tap lands
            // after the fragment's state was saved.
            setPositiveButton(R.string.statistics_info_button) { _, _ ->
                dismissAllowingStateLoss()
            }
            build()
        }
    }
}
