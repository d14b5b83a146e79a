package com.brivirel.productive.ui.screens.onboarding;

import android.view.View;

import Af.f_2;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class OnboardingQuestionsNextClickListener implements View.OnClickListener {
    public final OnboardingQuestionsFragment fragment;
    public final MotionLayout layout;

    public OnboardingQuestionsNextClickListener(OnboardingQuestionsFragment fragment,
                                                MotionLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        // toStep5 runs only if f_2.f returns true for this fragment. Otherwise the click is
        // dropped, as in the continue listener.
        if (f_2.f(fragment)) {
            fragment.toStep5(layout);
        }
    }
}
