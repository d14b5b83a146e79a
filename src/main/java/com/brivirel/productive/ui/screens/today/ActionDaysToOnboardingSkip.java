/*
 * Describes one navigation step for AndroidX Navigation: getActionId returns the action's resource
 * id, and getArguments packs the autoClose flag into a fresh Bundle under the key "autoClose".
 * Both constructors ignore any input and set autoClose to true. Equality and hashing depend on
 * that flag alone.
 */
package com.brivirel.productive.ui.screens.today;

import android.os.Bundle;

import com.brivirel.productive.R;

import androidx.navigation.NavDirections;

public final class ActionDaysToOnboardingSkip implements NavDirections {
    public final int actionId;
    public final boolean autoClose;

    public ActionDaysToOnboardingSkip() {
        this(0);
    }

    public ActionDaysToOnboardingSkip(int defaults) {
        this.autoClose = true;
        this.actionId = R.id.action_days_to_onboarding_skip;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The action id is left out of the comparison, which holds together because every instance
        // gets the same id.
        return (other instanceof ActionDaysToOnboardingSkip) && this.autoClose == ((ActionDaysToOnboardingSkip) other).autoClose;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("autoClose", this.autoClose);
        return bundle;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.autoClose);
    }

    public final String toString() {
        return "ActionDaysToOnboardingSkip(autoClose=" + this.autoClose + ")";
    }
}
