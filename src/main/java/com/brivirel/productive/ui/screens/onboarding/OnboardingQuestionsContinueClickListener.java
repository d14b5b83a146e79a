package com.brivirel.productive.ui.screens.onboarding;

import android.view.View;

import app.util.FragmentSafetyKt;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class OnboardingQuestionsContinueClickListener implements View.OnClickListener {
    public final OnboardingQuestionsFragment fragment;
    public final MotionLayout layout;

    public OnboardingQuestionsContinueClickListener(OnboardingQuestionsFragment fragment,
                                                    MotionLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        // Moves to step 5 only when isSafe returns true for this fragment. Otherwise the click does
        // nothing. The next listener has the same behaviour.
        if (FragmentSafetyKt.isSafe(fragment)) {
            fragment.toStep5(layout);
        }
    }
}
