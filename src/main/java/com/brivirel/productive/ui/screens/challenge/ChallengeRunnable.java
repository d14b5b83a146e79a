/*
 * Deferred call that, when run, passes the stored position to
 * ChallengeFragment.scrollToPositionNow for the fragment captured at construction.
 */
package com.brivirel.productive.ui.screens.challenge;

public final class ChallengeRunnable implements Runnable {
    public final ChallengeFragment fragment;
    public final int position;

    public ChallengeRunnable(ChallengeFragment challengeFragment, int i) {
        this.fragment = challengeFragment;
        this.position = i;
    }

    @Override
    public final void run() {
        ChallengeFragment.scrollToPositionNow(this.fragment, this.position);
    }
}
