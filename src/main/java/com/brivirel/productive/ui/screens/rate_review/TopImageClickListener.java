/*
 * Relays a click to the fragment's static secondary-click handler, passing the stored fragment and
 * the clicked view; it holds no other state.
 */
package com.brivirel.productive.ui.screens.rate_review;

import android.view.View;

public final class TopImageClickListener implements View.OnClickListener {
    public final TopImageRateReviewFragment fragment;

    public TopImageClickListener(TopImageRateReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TopImageRateReviewFragment.onSecondaryClick(this.fragment, view);
    }
}
