package com.brivirel.productive.ui.screens.rate_review;

import android.view.View;

/**
 * Forwards to onTwoStarsClick. flags is stored by reference, so writes through any listener
 * sharing it are visible to all.
 */
public final class TwoStarsClickListener implements View.OnClickListener {
    public final FiveStarsRateReviewFragment fragment;
    public final View fragmentView;
    public final Integer[] flags;

    public TwoStarsClickListener(FiveStarsRateReviewFragment fragment, View fragmentView, Integer[] flags) {
        this.fragment = fragment;
        this.fragmentView = fragmentView;
        this.flags = flags;
    }

    @Override
    public final void onClick(View view) {
        FiveStarsRateReviewFragment.onTwoStarsClick(this.fragment, this.fragmentView, this.flags, view);
    }
}
