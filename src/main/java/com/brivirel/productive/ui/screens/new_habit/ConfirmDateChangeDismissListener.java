/*
 * Dialog button listener that calls the static ConfirmDateChangeFragment.onConfirmClicked. It
 * passes the bound fragment, the dialog and the which value of the pressed button.
 */
package com.brivirel.productive.ui.screens.new_habit;

import android.content.DialogInterface;

public final class ConfirmDateChangeDismissListener implements DialogInterface.OnClickListener {
    public final ConfirmDateChangeFragment fragment;

    public ConfirmDateChangeDismissListener(ConfirmDateChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ConfirmDateChangeFragment.onConfirmClicked(fragment, dialogInterface, which);
    }
}
