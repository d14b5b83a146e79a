/*
 * Bridges a two-argument callback to ChallengeFragment.onItemChecked by casting the first argument
 * to ChallengeBaseItem and unboxing the second as a Boolean, so a null flag throws
 * NullPointerException.
 */
package com.brivirel.productive.ui.screens.challenge;

import Pf.p_2;

public final class ChallengeFunction implements p_2 {
    public final ChallengeFragment fragment;

    public ChallengeFunction(ChallengeFragment challengeFragment) {
        this.fragment = challengeFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChallengeBaseItem challengeBaseItem;
        challengeBaseItem = (ChallengeBaseItem) obj;
        return ChallengeFragment.onItemChecked(this.fragment, challengeBaseItem, ((Boolean) obj2).booleanValue());
    }
}
