package com.brivirel.productive.ui.screens.new_habit;

import android.content.DialogInterface;

/**
 * Sends the dialog button press to the fragment's cancel handler. which identifies the pressed
 * button.
 */
public final class ConfirmDateChangeClickListener implements DialogInterface.OnClickListener {
    public final ConfirmDateChangeFragment fragment;

    public ConfirmDateChangeClickListener(ConfirmDateChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ConfirmDateChangeFragment.onCancelClicked(fragment, dialogInterface, which);
    }
}
