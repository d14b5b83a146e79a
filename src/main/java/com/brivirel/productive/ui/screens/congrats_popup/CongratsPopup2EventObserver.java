/*
 * Relays each value this androidx Observer receives, unchanged, to
 * CongratsPopup2Fragment.onPopupVisible along with the fragment instance given at construction.
 */
package com.brivirel.productive.ui.screens.congrats_popup;

import androidx.lifecycle.Observer;

public final class CongratsPopup2EventObserver implements Observer {
    public final CongratsPopup2Fragment fragment;

    public CongratsPopup2EventObserver(CongratsPopup2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CongratsPopup2Fragment.onPopupVisible(this.fragment, obj);
    }
}
