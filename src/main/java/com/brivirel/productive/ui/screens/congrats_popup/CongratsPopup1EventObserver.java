/*
 * Relays each value this androidx Observer receives, unchanged, to
 * CongratsPopup1Fragment.onPopupVisible along with the fragment instance given at construction.
 */
package com.brivirel.productive.ui.screens.congrats_popup;

import androidx.lifecycle.Observer;

public final class CongratsPopup1EventObserver implements Observer {
    public final CongratsPopup1Fragment fragment;

    public CongratsPopup1EventObserver(CongratsPopup1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CongratsPopup1Fragment.onPopupVisible(this.fragment, obj);
    }
}
