/*
 * Delegates touch handling to CongratsPopup2Fragment.onTouchConsumed for the bound fragment; its
 * boolean result is returned as is, so true marks the event consumed for Android.
 */
package com.brivirel.productive.ui.screens.congrats_popup;

import android.view.MotionEvent;
import android.view.View;

public final class CongratsPopup2TouchListener implements View.OnTouchListener {
    public final CongratsPopup2Fragment fragment;

    public CongratsPopup2TouchListener(CongratsPopup2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return CongratsPopup2Fragment.onTouchConsumed(this.fragment, view, motionEvent);
    }
}
