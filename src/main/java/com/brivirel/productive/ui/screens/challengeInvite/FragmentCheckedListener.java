/*
 * Relays a checked-state change to one of two static fragment helpers picked by kind: 0 goes to
 * ChallengeInviteFragment, any other value to HabitPeriodFragment. The button and its new checked
 * state are passed through unchanged.
 */
package com.brivirel.productive.ui.screens.challengeInvite;

import android.widget.CompoundButton;

import com.brivirel.productive.ui.screens.base.BaseFragment;
import com.brivirel.productive.ui.screens.new_habit.HabitPeriodFragment;

public final class FragmentCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final BaseFragment fragment;
    public final int kind;

    public FragmentCheckedListener(BaseFragment baseFragment, int i) {
        this.kind = i;
        this.fragment = baseFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.kind;
        BaseFragment baseFragment = this.fragment;
        // The stored BaseFragment is cast to the class that matches the kind, so pairing a kind
        // with the other fragment type throws ClassCastException on the first change.
        switch (i) {
            case 0:
                ChallengeInviteFragment.onViewCreated$lambda$5$lambda$3((ChallengeInviteFragment) baseFragment, compoundButton, z);
                return;
            default:
                HabitPeriodFragment.onViewCreated$lambda$9$lambda$1((HabitPeriodFragment) baseFragment, compoundButton, z);
                return;
        }
    }
}
