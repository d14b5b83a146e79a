package com.brivirel.productive.ui.screens.rate_review;

import android.view.View;

import kotlin.collections.ArraysKt;

/**
 * Selects all five stars: passes the root view and the first five star ids in flags to the
 * fragment's star click handler. flags is not copied, so any listener sharing the array sees the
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
        this.fragment.click(this.fragmentView, ArraysKt.take(this.flags, 5));
    }
}
