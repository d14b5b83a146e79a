package com.brivirel.productive.ui.screens.rate_review;

import android.view.View;

import kotlin.collections.ArraysKt;

/**
 * Selects the first three stars: passes the root view and the first three star ids in flags to the
 * fragment's star click handler. flags is the caller's array, not a copy, so listeners sharing it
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
        this.fragment.click(this.fragmentView, ArraysKt.take(this.flags, 3));
    }
}
