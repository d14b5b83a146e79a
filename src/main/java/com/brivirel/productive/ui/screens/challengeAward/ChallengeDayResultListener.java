package com.brivirel.productive.ui.screens.challengeAward;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;

import app.viewmodel.DaysViewModel;

/**
 * Forwards a loaded composition to the fragment's composition handler together with the day
 * model captured at construction.
 */
public final class ChallengeDayResultListener implements LottieOnCompositionLoadedListener {
    public final ChallengeDayAwardFragment fragment;
    public final DaysViewModel.DayModel dialog;

    public ChallengeDayResultListener(ChallengeDayAwardFragment challengeDayAwardFragment, DaysViewModel.DayModel dayModel) {
        this.fragment = challengeDayAwardFragment;
        this.dialog = dayModel;
    }

    @Override
    public final void onCompositionLoaded(LottieComposition result) {
        // The fragment and day model are fixed when the listener is made, not looked up when the
        // result arrives.
        this.fragment.onCompositionLoaded(this.dialog, result);
    }
}
