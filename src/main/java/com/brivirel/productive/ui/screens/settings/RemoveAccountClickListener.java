package com.brivirel.productive.ui.screens.settings;

import android.view.View;

/**
 * Forwards the clicked view and the held fragment to RemoveAccountFragment.onCloseClick.
 */
public final class RemoveAccountClickListener implements View.OnClickListener {
        public final RemoveAccountFragment fragment;

        public RemoveAccountClickListener(RemoveAccountFragment fragment) {
            this.fragment = fragment;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            RemoveAccountFragment.onCloseClick(this.fragment, view);
        }
    }
