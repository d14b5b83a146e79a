package com.brivirel.productive.ui.screens.rate_review;

import android.view.View;

/**
 * Forwards to onThreeStarsClick. flags is the caller's array, not a copy, so listeners sharing it
 * see the same values.
 */
public final class ThreeStarsClickListener implements View.OnClickListener {
    public final FiveStarsRateReviewFragment fragment;
    public final View fragmentView;
    public final Integer[] flags;

    public ThreeStarsClickListener(FiveStarsRateReviewFragment fragment, View fragmentView, Integer[] flags) {
        this.fragment = fragment;
        this.fragmentView = fragmentView;
        this.flags = flags;
    }

    @Override
    public final void onClick(View view) {
        FiveStarsRateReviewFragment.onThreeStarsClick(this.fragment, this.fragmentView, this.flags, view);
    }
}
