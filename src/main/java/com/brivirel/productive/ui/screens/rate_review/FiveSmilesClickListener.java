/*
 * Forwards a click on one smile to the fragment's static smile handler, passing the fragment, the
 * index fixed at construction, and the clicked view.
 */
package com.brivirel.productive.ui.screens.rate_review;

import android.view.View;

public final class FiveSmilesClickListener implements View.OnClickListener {
    public final FiveSmilesRateReviewFragment fragment;
    /**
     * Which smile this listener stands for; it is passed unchanged on every click.
     */
    public final int index;

    public FiveSmilesClickListener(FiveSmilesRateReviewFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        FiveSmilesRateReviewFragment.onSmileClick(this.fragment, this.index, view);
    }
}
