/*
 * FlexibleAdapter of challenge items that holds the nullable toggleHandler, which
 * ChallengeInvokeRunnable reads when it runs.
 */
package com.brivirel.productive.ui.screens.challenge;

public final class ChallengeViewHolder extends eu.davidea.flexibleadapter.FlexibleAdapter<ChallengeBaseItem<?>> {

    public kotlin.jvm.functions.Function2<ChallengeBaseItem<?>, Boolean, kotlin.Unit> toggleHandler;

    public ChallengeViewHolder(java.util.List<ChallengeBaseItem<?>> items) {
        super(items);
    }
}
