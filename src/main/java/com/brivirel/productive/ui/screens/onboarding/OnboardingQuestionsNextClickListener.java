package com.brivirel.productive.ui.screens.onboarding;

import android.view.View;

import app.util.FragmentSafetyKt;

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
        // toStep5 runs only if isSafe returns true for this fragment. Otherwise the click is
        // dropped, as in the continue listener.
        if (FragmentSafetyKt.isSafe(fragment)) {
            fragment.toStep5(layout);
        }
    }
}
