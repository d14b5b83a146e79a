/*
 * Deferred call that passes one RecordRegularItem and an enabled flag to the toggleHandler of the
 * given ChallengeViewHolder. The handler is read only when the call runs, so the latest assignment
 * is used, and a null handler makes the run do nothing.
 */
package com.brivirel.productive.ui.screens.challenge;

public final class ChallengeInvokeRunnable implements Runnable {
    public final RecordRegularItem item;
    public final ChallengeViewHolder fragment;
    public final boolean enabled;

    public ChallengeInvokeRunnable(ChallengeViewHolder holder, RecordRegularItem item, boolean enabled) {
        this.fragment = holder;
        this.item = item;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        kotlin.jvm.functions.Function2<ChallengeBaseItem<?>, Boolean, kotlin.Unit> function = fragment.toggleHandler;
        if (function != null) {
            function.invoke(item, this.enabled);
        }
    }
}
