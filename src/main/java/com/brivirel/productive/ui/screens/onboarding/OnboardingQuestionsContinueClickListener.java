package com.brivirel.productive.ui.screens.onboarding;

import android.view.View;

import Af.f_2;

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
        // Moves to step 5 only when f_2.f returns true for this fragment. Otherwise the click does
        // nothing. The next listener has the same behaviour.
        if (f_2.f(fragment)) {
            fragment.toStep5(layout);
        }
    }
}
