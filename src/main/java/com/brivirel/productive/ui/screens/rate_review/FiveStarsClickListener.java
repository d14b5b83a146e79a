package com.brivirel.productive.ui.screens.rate_review;

import android.view.View;

/**
 * Forwards to onFiveStarsClick. flags is not copied, so any listener sharing the array sees the
 * same contents.
 */
public final class FiveStarsClickListener implements View.OnClickListener {
    public final FiveStarsRateReviewFragment fragment;
    public final View fragmentView;
    public final Integer[] flags;

    public FiveStarsClickListener(FiveStarsRateReviewFragment fragment, View fragmentView, Integer[] flags) {
        this.fragment = fragment;
        this.fragmentView = fragmentView;
        this.flags = flags;
    }

    @Override
    public final void onClick(View view) {
        FiveStarsRateReviewFragment.onFiveStarsClick(this.fragment, this.fragmentView, this.flags, view);
    }
}
