/*
 * A stateless click listener that closes the dialog it is attached to, whichever button is
 * pressed.
 */
package com.brivirel.productive.ui.screens.new_habit.reminder

import android.content.DialogInterface

internal object DismissDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
