/*
 * Passes each editor action from a TextView to OnboardingCreateFragment.h with the stored
 * fragment. The boolean that h returns tells the TextView whether the action was consumed.
 */
package com.brivirel.productive.ui.screens.onboarding;

import android.view.KeyEvent;
import android.widget.TextView;

public final class OnboardingCreateEditorActionListener
        implements TextView.OnEditorActionListener {
    public final OnboardingCreateFragment fragment;

    public OnboardingCreateEditorActionListener(OnboardingCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return OnboardingCreateFragment.h(fragment, v, actionId, event);
    }
}
