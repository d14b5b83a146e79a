package com.brivirel.productive.ui.screens.new_habit;

import android.content.DialogInterface;

/**
 * Sends the dialog button press to ConfirmSaveFragment's cancel handler, with the bound fragment.
 */
public final class ConfirmSaveFirstListener implements DialogInterface.OnClickListener {
    public final ConfirmSaveFragment fragment;

    public ConfirmSaveFirstListener(ConfirmSaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ConfirmSaveFragment.onCancelClicked(fragment, dialogInterface, which);
    }
}
