/*
 * Routes a click to one of two static fragment helpers chosen by kind: 0 treats the held fragment
 * as a ChallengeDayAwardFragment, any other value as a TopImageRateReviewFragment, and the clicked
 * view is passed along either way.
 */
package com.brivirel.productive.ui.screens.challengeAward;

import android.view.View;

import com.brivirel.productive.ui.screens.proposal.ProposalFragment;
import com.brivirel.productive.ui.screens.rate_review.TopImageRateReviewFragment;

public final class ReviewClickListener implements View.OnClickListener {
    public final int kind;
    public final ProposalFragment fragment;

    public ReviewClickListener(ProposalFragment proposalFragment, int i) {
        this.kind = i;
        this.fragment = proposalFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        ProposalFragment proposalFragment = this.fragment;
        // The held ProposalFragment must really be the subtype its kind needs, or the cast throws
        // on click.
        switch (i) {
            case 0:
                ChallengeDayAwardFragment.provideProposalOnClick$lambda$23((ChallengeDayAwardFragment) proposalFragment, view);
                return;
            default:
                TopImageRateReviewFragment.setPrimaryClickListener$lambda$0((TopImageRateReviewFragment) proposalFragment, view);
                return;
        }
    }
}
