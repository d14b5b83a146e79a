/*
 * One class stands in for several no-argument functions, picking by the kind given at construction
 * which call to make on the stored target. Kinds 0 to 2 call a static helper of the matching
 * fragment class, kind 3 calls Ae.i_2.B with a Context and a fixed key, and any other kind invokes
 * the target as a Pf.a_2 and returns I_2.a.
 */
package com.brivirel.productive.ui.screens.challengeAward;

import Af.I_2;

import android.content.Context;

import com.brivirel.productive.ui.screens.new_habit.HabitCustomizationFragment;
import com.brivirel.productive.ui.screens.new_habit.HabitTimeOfDayFragment;

public final class DispatchingLambda implements Pf.a_2 {
    public final int kind;
    public final Object target;

    public DispatchingLambda(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Each case casts the target to the type it expects, so a kind paired with another target
        // type throws ClassCastException when invoked.
        switch (this.kind) {
            case 0:
                return ChallengeDayAwardFragment.provideViewModelParams$lambda$38((ChallengeDayAwardFragment) this.target);
            case 1:
                return HabitCustomizationFragment.habitCustomizationViewModel_delegate$lambda$21((HabitCustomizationFragment) this.target);
            case 2:
                return HabitTimeOfDayFragment.newHabitViewModel_delegate$lambda$15((HabitTimeOfDayFragment) this.target);
            case 3:
                return Ae.i_2.B((Context) this.target, "secret-menu-favourite-experiment");
            default:
                ((Pf.a_2) this.target).invoke();
                return I_2.a;
        }
    }
}
