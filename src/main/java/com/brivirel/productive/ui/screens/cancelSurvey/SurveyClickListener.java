/*
 * Routes a click to a static handler chosen by kind, passing the clicked view: 0 calls
 * CancelSurveyFragment.onFirstOptionClick and any other value calls
 * OnboardingStartFragment.onAcceptClick. The stored fragment is cast to the class that kind
 * selects, so a mismatched pair throws ClassCastException on click.
 */
package com.brivirel.productive.ui.screens.cancelSurvey;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivirel.productive.ui.screens.onboarding.OnboardingStartFragment;

public final class SurveyClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public SurveyClickListener(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                CancelSurveyFragment.onFirstOptionClick((CancelSurveyFragment) fragment, view);
                return;
            default:
                OnboardingStartFragment.onAcceptClick((OnboardingStartFragment) fragment, view);
                return;
        }
    }
}
