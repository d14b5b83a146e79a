package com.brivirel.productive.ui.screens.settings;

import android.content.DialogInterface;

/**
 * Passes the dialog and button index through to the fragment's static positive-click handler.
 */
public final class InvalidTimeClickListener implements DialogInterface.OnClickListener {
        public final InvalidTimeFragment fragment;

        public InvalidTimeClickListener(InvalidTimeFragment fragment) {
            this.fragment = fragment;
        }

        @Override // android.content.DialogInterface.OnClickListener
        public final void onClick(DialogInterface dialogInterface, int i) {
            InvalidTimeFragment.onPositiveClick(this.fragment, dialogInterface, i);
        }
    }
