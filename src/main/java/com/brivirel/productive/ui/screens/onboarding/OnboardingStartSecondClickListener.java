/*
 * Binds an OnboardingStartFragment and a MotionLayout at construction. Each click calls
 * OnboardingStartFragment.h with both and the clicked view, so the handler works on the layout
 * captured here.
 */
package com.brivirel.productive.ui.screens.onboarding;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class OnboardingStartSecondClickListener implements View.OnClickListener {
    public final OnboardingStartFragment fragment;
    public final MotionLayout layout;

    public OnboardingStartSecondClickListener(OnboardingStartFragment fragment,
                                              MotionLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        OnboardingStartFragment.h(fragment, layout, v);
    }
}
