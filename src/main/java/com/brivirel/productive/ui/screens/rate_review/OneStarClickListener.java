package com.brivirel.productive.ui.screens.rate_review;

import android.view.View;

import kotlin.collections.ArraysKt;

/**
 * Selects the first star: passes the root view and the first of the star ids in flags to the
 * fragment's star click handler; flags is held by reference, so listeners given one array see each
 * other's writes.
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
        this.fragment.click(this.fragmentView, ArraysKt.take(this.flags, 1));
    }
}
