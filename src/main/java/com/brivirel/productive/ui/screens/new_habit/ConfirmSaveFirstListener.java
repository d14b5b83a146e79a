package com.brivirel.productive.ui.screens.new_habit;

import android.content.DialogInterface;

/**
 * Handles the dialog's cancel press as the fragment's own cancel button does: it dismisses the
 * dialog, allowing state loss, and sets no pending habit.
 */
public final class ConfirmSaveFirstListener implements DialogInterface.OnClickListener {
    public final ConfirmSaveFragment fragment;

    public ConfirmSaveFirstListener(ConfirmSaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        fragment.dismissAllowingStateLoss();
    }
}
