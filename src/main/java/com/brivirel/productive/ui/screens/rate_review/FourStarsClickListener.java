package com.brivirel.productive.ui.screens.rate_review;

import android.view.View;

/**
 * Forwards to onFourStarsClick. flags is kept by reference, so every listener given the same array
 * sees the same contents.
 */
public final class FourStarsClickListener implements View.OnClickListener {
    public final FiveStarsRateReviewFragment fragment;
    public final View fragmentView;
    public final Integer[] flags;

    public FourStarsClickListener(FiveStarsRateReviewFragment fragment, View fragmentView, Integer[] flags) {
        this.fragment = fragment;
        this.fragmentView = fragmentView;
        this.flags = flags;
    }

    @Override
    public final void onClick(View view) {
        FiveStarsRateReviewFragment.onFourStarsClick(this.fragment, this.fragmentView, this.flags, view);
    }
}
