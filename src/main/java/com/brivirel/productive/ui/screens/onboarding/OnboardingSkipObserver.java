package com.brivirel.productive.ui.screens.onboarding;

import androidx.lifecycle.Observer;

public final class OnboardingSkipObserver implements Observer {
    public final OnboardingSkipFragment fragment;

    public OnboardingSkipObserver(OnboardingSkipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Passes each emitted value untyped. OnboardingSkipFragment.dismissFragment must accept whatever is
        // observed.
        OnboardingSkipFragment.Companion.dismissFragment(fragment, value);
    }
}
