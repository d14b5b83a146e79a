/*
 * Forwards each click to a static helper on ChallengeInviteFragment, passing the fragment captured
 * at construction and the clicked view.
 */
package com.brivirel.productive.ui.screens.challengeInvite;

import android.view.View;

public final class ChallengeInviteClickListener implements View.OnClickListener {
    public final ChallengeInviteFragment fragment;

    public ChallengeInviteClickListener(ChallengeInviteFragment challengeInviteFragment) {
        this.fragment = challengeInviteFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChallengeInviteFragment.onViewCreated$lambda$2(this.fragment, view);
    }
}
