package com.brivirel.productive.ui.screens.settings;

import android.content.DialogInterface;

/**
 * Closes the held fragment's dialog, as its positive (OK) button does; the dialog and button
 * index are not used.
 */
public final class InvalidTimeClickListener implements DialogInterface.OnClickListener {
        public final InvalidTimeFragment fragment;

        public InvalidTimeClickListener(InvalidTimeFragment fragment) {
            this.fragment = fragment;
        }

        @Override // android.content.DialogInterface.OnClickListener
        public final void onClick(DialogInterface dialogInterface, int i) {
            this.fragment.dismissAllowingStateLoss();
        }
    }
