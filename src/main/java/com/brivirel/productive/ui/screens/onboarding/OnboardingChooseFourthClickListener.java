package com.brivirel.productive.ui.screens.onboarding;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

/**
 * Binds the fragment and MotionLayout at creation. Clicks go to OnboardingChooseFragment.g, so the
 * letters do not follow the class order.
 */
public final class OnboardingChooseFourthClickListener implements View.OnClickListener {
    public final OnboardingChooseFragment fragment;
    public final MotionLayout layout;

    public OnboardingChooseFourthClickListener(OnboardingChooseFragment fragment,
                                               MotionLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        OnboardingChooseFragment.g(fragment, layout, v);
    }
}
