/*
 * Delegates touch handling to CongratsPopup1Fragment.onTouchConsumed for the bound fragment; its
 * boolean result is returned as is, so true marks the event consumed for Android.
 */
package com.brivirel.productive.ui.screens.congrats_popup;

import android.view.MotionEvent;
import android.view.View;

public final class CongratsPopup1TouchListener implements View.OnTouchListener {
    public final CongratsPopup1Fragment fragment;

    public CongratsPopup1TouchListener(CongratsPopup1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return CongratsPopup1Fragment.onTouchConsumed(this.fragment, view, motionEvent);
    }
}
