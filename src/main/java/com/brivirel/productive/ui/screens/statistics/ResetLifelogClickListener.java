package com.brivirel.productive.ui.screens.statistics;

import android.content.DialogInterface;

/**
 * Passes the reset dialog's click, with dialog and button index, to the fragment's static handler.
 */
public final class ResetLifelogClickListener implements DialogInterface.OnClickListener {
        public final ResetLifelogFragment fragment;

        public ResetLifelogClickListener(ResetLifelogFragment fragment) {
            this.fragment = fragment;
        }

        @Override // android.content.DialogInterface.OnClickListener
        public final void onClick(DialogInterface dialogInterface, int i) {
            ResetLifelogFragment.resetLifelogOnClick(this.fragment, dialogInterface, i);
        }
    }
