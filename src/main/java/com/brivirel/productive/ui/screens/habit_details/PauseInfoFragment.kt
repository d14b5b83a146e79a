package com.brivirel.productive.ui.screens.habit_details

import Lb.b_2
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Information dialog about habit pause.
 **/
class PauseInfoFragment : DialogFragment() {
    /**
     * The only callback dismisses with dismissAllowingStateLoss, so a tap after the state is saved
     * does not throw.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return b_2(requireContext())
            .e(2132017890)
            .h(
                2132017579
            ) { _: DialogInterface?, _: Int ->
                dismissAllowingStateLoss()
            }
            .a()
    }
}
