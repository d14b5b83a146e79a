/*
 * Implements the nested Me.d_2.i_2 callback by passing the clicked view and position, plus the
 * adapter captured at construction, to the fragment's onItemClick, and returns its boolean result
 * unchanged.
 */
package com.brivirel.productive.ui.screens.challengeAward;

import android.view.View;

public final class ChallengeFantasticItemClickListener implements Me.d_2.i_2 {
    public final Me.d_2 adapter;
    public final ChallengeFantasticAwardFragment fragment;

    public ChallengeFantasticItemClickListener(ChallengeFantasticAwardFragment challengeFantasticAwardFragment, Me.d_2 flexibleAdapter) {
        this.fragment = challengeFantasticAwardFragment;
        this.adapter = flexibleAdapter;
    }

    @Override
    public final boolean onItemClick(View view, int i) {
        return this.fragment.onItemClick(this.adapter, view, i);
    }
}
