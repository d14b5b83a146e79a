package com.brivirel.productive.ui.screens.statistics;

import android.content.DialogInterface;

/**
 * Starts the held fragment's lifelog reset, as the reset dialog's positive button does; the dialog
 * and button index are not used.
 */
public final class ResetLifelogClickListener implements DialogInterface.OnClickListener {
        public final ResetLifelogFragment fragment;

        public ResetLifelogClickListener(ResetLifelogFragment fragment) {
            this.fragment = fragment;
        }

        @Override // android.content.DialogInterface.OnClickListener
        public final void onClick(DialogInterface dialogInterface, int i) {
            this.fragment.getResetLifelogViewModel().resetData();
        }
    }
