/*
 * Holds the single navigation argument autoClose for the skip screen and can rebuild it from a
 * Bundle, with true as the default when the flag is absent. Equality, hash code and text form
 * depend only on that flag.
 */
package com.brivirel.productive.ui.screens.onboarding;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class OnboardingSkipFragmentArgs implements NavArgs {

    public final boolean autoClose;

    /**
     * Uses the same default, true, that fromBundle applies to a missing key.
     */
    public OnboardingSkipFragmentArgs() {
        this(true);
    }

    public OnboardingSkipFragmentArgs(boolean autoClose) {
        this.autoClose = autoClose;
    }

    /**
     * The bundle must not be null, because a null bundle throws NullPointerException at
     * setClassLoader.
     */
    public static final OnboardingSkipFragmentArgs fromBundle(Bundle bundle) {
        boolean autoClose;
        bundle.setClassLoader(OnboardingSkipFragmentArgs.class.getClassLoader());
        // A missing key yields true. A present key yields its stored boolean, so an explicit false
        // is kept.
        if (bundle.containsKey("autoClose")) {
            autoClose = bundle.getBoolean("autoClose");
        } else {
            autoClose = true;
        }
        return new OnboardingSkipFragmentArgs(autoClose);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnboardingSkipFragmentArgs)) {
            return false;
        }
        return autoClose == ((OnboardingSkipFragmentArgs) other).autoClose;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(autoClose);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OnboardingSkipFragmentArgs(autoClose=");
        sb.append(autoClose);
        sb.append(")");
        return sb.toString();
    }
}
