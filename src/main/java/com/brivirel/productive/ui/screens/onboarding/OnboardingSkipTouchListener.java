/*
 * Forwards each touch on the view to OnboardingSkipFragment.Companion.handleTouch with the stored
 * fragment. Its return value decides whether the touch counts as consumed.
 */
package com.brivirel.productive.ui.screens.onboarding;

import android.view.MotionEvent;
import android.view.View;

public final class OnboardingSkipTouchListener implements View.OnTouchListener {
    public final OnboardingSkipFragment fragment;

    public OnboardingSkipTouchListener(OnboardingSkipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return OnboardingSkipFragment.Companion.handleTouch(fragment, v, event);
    }
}
