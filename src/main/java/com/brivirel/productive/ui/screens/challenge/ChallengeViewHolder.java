package com.brivirel.productive.ui.screens.challenge;

public final class ChallengeViewHolder extends Me.d_2<ChallengeBaseItem<?>> {

    /**
     * May be null, because ChallengeInvokeRunnable checks before calling it.
     */
    public ChallengeFunction toggleHandler;

    public ChallengeViewHolder(Object items) {
        super(items);
    }
}
