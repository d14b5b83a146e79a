/*
 * Routes a click to a static handler chosen by kind, passing the clicked view: 0 calls
 * CancelSurveyFragment.onSecondOptionClick and any other value calls
 * OnboardingStartFragment.onLoginClick. The stored fragment is cast to the class that kind
 * selects, so a mismatched pair throws ClassCastException on click.
 */
package com.brivirel.productive.ui.screens.cancelSurvey;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivirel.productive.ui.screens.onboarding.OnboardingStartFragment;

public final class SurveyAltClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public SurveyAltClickListener(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                CancelSurveyFragment.onSecondOptionClick((CancelSurveyFragment) fragment, view);
                return;
            default:
                OnboardingStartFragment.onLoginClick((OnboardingStartFragment) fragment, view);
                return;
        }
    }
}
