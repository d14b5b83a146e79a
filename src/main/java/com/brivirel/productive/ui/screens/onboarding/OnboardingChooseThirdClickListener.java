package com.brivirel.productive.ui.screens.onboarding;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

/**
 * Binds the fragment and its MotionLayout at creation. Each click runs the fragment's meditation
 * option handler for that MotionLayout with the clicked view.
 */
public final class OnboardingChooseThirdClickListener implements View.OnClickListener {
    public final OnboardingChooseFragment fragment;
    public final MotionLayout layout;

    public OnboardingChooseThirdClickListener(OnboardingChooseFragment fragment,
                                              MotionLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        fragment.onCreateMeditateClick(layout).invoke(v);
    }
}
