/*
 * Click listener that forwards the clicked view to ChallengeFragment.onStartButtonClick for the
 * fragment captured at construction.
 */
package com.brivirel.productive.ui.screens.challenge;

import android.view.View;

public final class ChallengeViewClickListener implements View.OnClickListener {
    public final ChallengeFragment fragment;

    public ChallengeViewClickListener(ChallengeFragment challengeFragment) {
        this.fragment = challengeFragment;
    }

    @Override
    public final void onClick(View view) {
        ChallengeFragment.onStartButtonClick(this.fragment, view);
    }
}
