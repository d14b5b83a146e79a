package com.brivirel.productive.ui.screens.rate_review;

import android.view.View;

import kotlin.collections.ArraysKt;

/**
 * Selects the first two stars: passes the root view and the first two star ids in flags to the
 * fragment's star click handler. flags is stored by reference, so writes through any listener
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
        this.fragment.click(this.fragmentView, ArraysKt.take(this.flags, 2));
    }
}
