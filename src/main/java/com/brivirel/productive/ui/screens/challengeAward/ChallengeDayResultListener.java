package com.brivirel.productive.ui.screens.challengeAward;

import F3.L_2;

import app.viewmodel.DaysViewModel;

/**
 * Forwards a result to the fragment together with the day model captured at construction.
 */
public final class ChallengeDayResultListener implements L_2 {
    public final ChallengeDayAwardFragment fragment;
    public final DaysViewModel.DayModel dialog;

    public ChallengeDayResultListener(ChallengeDayAwardFragment challengeDayAwardFragment, DaysViewModel.DayModel dayModel) {
        this.fragment = challengeDayAwardFragment;
        this.dialog = dayModel;
    }

    @Override
    public final void a(F3.i_2 result) {
        // The fragment and day model are fixed when the listener is made, not looked up when the
        // result arrives.
        ChallengeDayAwardFragment.onCompositionLoaded$lambda$5(this.fragment, this.dialog, result);
    }
}
