/*
 * Dialog button listener that passes the bound ConfirmSaveFragment, the dialog and the pressed
 * button's which value to the static onConfirmClicked.
 */
package com.brivirel.productive.ui.screens.new_habit;

import android.content.DialogInterface;

public final class ConfirmSaveSecondListener implements DialogInterface.OnClickListener {
    public final ConfirmSaveFragment fragment;

    public ConfirmSaveSecondListener(ConfirmSaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ConfirmSaveFragment.onConfirmClicked(fragment, dialogInterface, which);
    }
}
