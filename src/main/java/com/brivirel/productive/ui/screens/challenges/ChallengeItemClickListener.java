/*
 * Forwards item clicks to a static ChallengesFragment helper together with the fragment, the
 * ChallengeSection and the Me.d_2 instance captured at construction, and returns the helper's
 * boolean unchanged.
 */
package com.brivirel.productive.ui.screens.challenges;

import android.view.View;

public final class ChallengeItemClickListener implements Me.d_2.i_2 {
    public final ChallengesFragment fragment;
    public final ChallengeSection adapter;
    public final Me.d_2 itemHolder;

    public ChallengeItemClickListener(ChallengesFragment challengesFragment, ChallengeSection challengeSection, Me.d_2 flexibleAdapter) {
        this.fragment = challengesFragment;
        this.adapter = challengeSection;
        this.itemHolder = flexibleAdapter;
    }

    @Override
    public final boolean onItemClick(View view, int i) {
        return ChallengesFragment.onChallengeItemClick$lambda$5(this.fragment, this.adapter, this.itemHolder, view, i);
    }
}
