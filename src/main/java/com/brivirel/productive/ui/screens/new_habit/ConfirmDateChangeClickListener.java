package com.brivirel.productive.ui.screens.new_habit;

import android.content.DialogInterface;

/**
 * Handles the dialog's cancel press as the fragment's own cancel button does: it dismisses the
 * dialog, allowing state loss, and leaves the date unchanged.
 */
public final class ConfirmDateChangeClickListener implements DialogInterface.OnClickListener {
    public final ConfirmDateChangeFragment fragment;

    public ConfirmDateChangeClickListener(ConfirmDateChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        fragment.dismissAllowingStateLoss();
    }
}
