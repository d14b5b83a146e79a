/*
 * Defers a single no-argument static call, using an int code to decide which of two unrelated
 * fragment classes the stored reference is cast to.
 */
package com.brivirel.productive.ui.screens.onboarding;

import androidx.fragment.app.Fragment;

import com.facebook.login.DeviceAuthDialog;

// Runs a deferred call on OnboardingChooseFragment or DeviceAuthDialog, chosen by callbackType
public final class OnboardingDismissRunnable implements Runnable {

    /**
     * 0 calls OnboardingChooseFragment.e. Any other value calls DeviceAuthDialog.d, so the
     * fragment passed in must match the code or the cast throws.
     */
    public final int callbackType;
    public final Fragment fragment;

    public OnboardingDismissRunnable(Fragment fragment, int callbackType) {
        this.callbackType = callbackType;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (callbackType) {
            case 0: {
                OnboardingChooseFragment.e((OnboardingChooseFragment) fragment);
                return;
            }
            default: {
                DeviceAuthDialog.d((DeviceAuthDialog) fragment);
            }
        }
    }
}
