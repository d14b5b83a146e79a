/*
 * Wraps the fragment's onLayoutReady step as a Runnable, calling it once on each run.
 */
package com.brivirel.productive.ui.screens.challengeAward;

public final class ChallengeDayAwardRunnable implements Runnable {
    public final ChallengeDayAwardFragment fragment;

    public ChallengeDayAwardRunnable(ChallengeDayAwardFragment challengeDayAwardFragment) {
        this.fragment = challengeDayAwardFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.onLayoutReady();
    }
}
