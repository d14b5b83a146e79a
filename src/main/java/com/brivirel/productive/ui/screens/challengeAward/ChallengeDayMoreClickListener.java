/*
 * Hands each click to a static fragment helper, passing the fragment held at construction and the
 * clicked view, so the handling itself stays in the fragment.
 */
package com.brivirel.productive.ui.screens.challengeAward;

import android.view.View;

public final class ChallengeDayMoreClickListener implements View.OnClickListener {
    public final ChallengeDayAwardFragment fragment;

    public ChallengeDayMoreClickListener(ChallengeDayAwardFragment challengeDayAwardFragment) {
        this.fragment = challengeDayAwardFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChallengeDayAwardFragment.fillContentInternal$lambda$21(this.fragment, view);
    }
}
