/*
 * Click listener whose action is chosen by kind: 0 passes the view to
 * ChallengeFragment.onHeaderResetClick. Any other value treats the fragment as an
 * OnboardingCreateFragment and hands a new ApplyPermissionAction to Bc.a_2.i.
 */
package com.brivirel.productive.ui.screens.challenge;

import android.view.View;

import app.viewmodel.ApplyPermissionAction;
import app.viewmodel.OnboardingCreateViewModel;

import com.brivirel.productive.ui.screens.base.BaseFragment;
import com.brivirel.productive.ui.screens.onboarding.OnboardingCreateFragment;

public final class ChallengeOnboardingClickListener implements View.OnClickListener {
    public final BaseFragment fragment;
    public final int kind;

    public ChallengeOnboardingClickListener(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.fragment = baseFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ChallengeFragment.onHeaderResetClick((ChallengeFragment) fragment, view);
                return;
            default:
                OnboardingCreateFragment onboardingCreateFragment = (OnboardingCreateFragment) fragment;
                // The fragment goes to Af.f_2.e first. The view model is then fetched once and
                // passed both to Bc.a_2.i and into the action it receives.
                Af.f_2.e(onboardingCreateFragment);
                OnboardingCreateViewModel onboardingCreateViewModel = onboardingCreateFragment.getOnboardingCreateViewModel();
                Bc.a_2.i(onboardingCreateViewModel, null, null, new ApplyPermissionAction(onboardingCreateViewModel, null), 3);
                return;
        }
    }
}
