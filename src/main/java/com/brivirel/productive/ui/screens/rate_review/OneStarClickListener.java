package com.brivirel.productive.ui.screens.rate_review;

import android.view.View;

/**
 * Passes fragment, root view and flags to onOneStarClick; flags is held by reference, so listeners
 * given one array see each other's writes.
 */
public final class OneStarClickListener implements View.OnClickListener {
    public final FiveStarsRateReviewFragment fragment;
    public final View fragmentView;
    public final Integer[] flags;

    public OneStarClickListener(FiveStarsRateReviewFragment fragment, View fragmentView, Integer[] flags) {
        this.fragment = fragment;
        this.fragmentView = fragmentView;
        this.flags = flags;
    }

    @Override
    public final void onClick(View view) {
        FiveStarsRateReviewFragment.onOneStarClick(this.fragment, this.fragmentView, this.flags, view);
    }
}
