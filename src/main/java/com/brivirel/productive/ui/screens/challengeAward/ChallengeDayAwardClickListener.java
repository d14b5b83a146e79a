/*
 * Forwards every click on the view it is attached to to the fragment's root-click handler, passing
 * the clicked view unchanged.
 */
package com.brivirel.productive.ui.screens.challengeAward;

import android.view.View;

public final class ChallengeDayAwardClickListener implements View.OnClickListener {
    public final ChallengeDayAwardFragment fragment;

    public ChallengeDayAwardClickListener(ChallengeDayAwardFragment challengeDayAwardFragment) {
        this.fragment = challengeDayAwardFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.onRootClick(view);
    }
}
