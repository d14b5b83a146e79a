/*
 * A Runnable that dispatches on kind: 0 passes the target as a MotionLayout to a
 * ChallengePromiseFragment helper, and any other value passes it as a RecordsFragment to a
 * RecordsFragment helper.
 */
package com.brivirel.productive.ui.screens.challengePromise;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.brivirel.productive.ui.screens.today.RecordsFragment;

public final class PromiseRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public PromiseRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The target must match the type its kind expects, or the cast throws when run.
        switch (this.kind) {
            case 0:
                ChallengePromiseFragment.onViewCreated$lambda$1$lambda$0((MotionLayout) this.target);
                return;
            default:
                RecordsFragment.runTransitionHints$lambda$41((RecordsFragment) this.target);
                return;
        }
    }
}
