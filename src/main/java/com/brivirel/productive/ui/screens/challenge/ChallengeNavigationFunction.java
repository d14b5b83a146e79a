/*
 * One-argument callback whose target is chosen by kind, with both the stored object and the
 * argument cast to the types that kind expects. 0 calls ChallengeFragment.onBackPressed, 1 calls
 * ChallengePromiseFragment.advanceToStep2, 2 calls HabitEditorFragment.observeDivider3Visible and
 * 3 calls HabitPeriodFragment.onPeriodSelected. A mismatched pair of object and kind throws
 * ClassCastException.
 */
package com.brivirel.productive.ui.screens.challenge;

import Pf.l_2;

import app.viewmodel.ChallengeAwardLookup;
import app.viewmodel.ChallengeFantasticAwardViewModel;

import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.ui.screens.challengePromise.ChallengePromiseFragment;
import com.brivirel.productive.ui.screens.new_habit.HabitEditorFragment;
import com.brivirel.productive.ui.screens.new_habit.HabitPeriodFragment;

public final class ChallengeNavigationFunction implements l_2 {
    public final Object fragment;
    public final int kind;

    public ChallengeNavigationFunction(Object obj, int i) {
        this.kind = i;
        this.fragment = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return ChallengeFragment.onBackPressed((ChallengeFragment) fragment, (d.p_2) obj);
            case 1:
                return ChallengePromiseFragment.advanceToStep2((ChallengePromiseFragment) fragment, (w3.i_2) obj);
            case 2:
                return HabitEditorFragment.observeDivider3Visible((HabitEditorFragment) fragment, (Boolean) obj);
            case 3:
                return HabitPeriodFragment.onPeriodSelected((HabitPeriodFragment) fragment, (Integer) obj);
            default:
                // For any other kind, builds a ChallengeAwardLookup from the view model and the
                // ValidId, passes it with Ff.i_2.a to Bc.a_2.k, and returns the result cast to
                // v3.a_2.
                return (v3.a_2) Bc.a_2.k(Ff.i_2.a, new ChallengeAwardLookup((ChallengeFantasticAwardViewModel) fragment, (ValidId) obj, null));
        }
    }
}
