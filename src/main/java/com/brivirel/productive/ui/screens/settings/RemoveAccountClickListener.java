package com.brivirel.productive.ui.screens.settings;

import android.view.View;

/**
 * Dismisses the held RemoveAccountFragment, as its close button does; the clicked view is not used.
 */
public final class RemoveAccountClickListener implements View.OnClickListener {
        public final RemoveAccountFragment fragment;

        public RemoveAccountClickListener(RemoveAccountFragment fragment) {
            this.fragment = fragment;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            this.fragment.dismiss();
        }
    }
