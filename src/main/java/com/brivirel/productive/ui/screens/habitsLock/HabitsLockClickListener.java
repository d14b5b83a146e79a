/*
 * One click listener serves two screens, and kind picks which. Kind 0 toggles a habit item through
 * the lock adapter's callback, and any other kind moves the onboarding questions fragment to step
 * 5. target and view must hold the types that branch casts them to, or ClassCastException is
 * thrown.
 */
package com.brivirel.productive.ui.screens.habitsLock;

import adapters.FlexibleAdapter;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import basics.FragmentStepChecks;

import app.di2.HabitsLockCallback;

import com.brivirel.productive.ui.screens.onboarding.OnboardingQuestionsFragment;

public final class HabitsLockClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object view;

    public HabitsLockClickListener(int kind, Object target, Object view) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The adapter's callback is reached through the cast to HabitsLockViewHolder. A
                // null callback makes the click do nothing.
                HabitsLockCallback callback = ((HabitsLockViewHolder) (FlexibleAdapter) target).callback;
                if (callback != null) {
                    // This is the stored field this.view, not the clicked view argument.
                    HabitCheckableItem item = (HabitCheckableItem) this.view;
                    // The callback gets the inverted check state, so clicking a checked item
                    // reports false. The item itself is not changed here.
                    callback.invoke(item, !item.getChecked());
                }
                return;
            }
            default: {
                OnboardingQuestionsFragment onboardingQuestionsFragment = (OnboardingQuestionsFragment) target;
                // The step changes only when FragmentStepChecks reports the fragment ready.
                // Otherwise the click is ignored.
                boolean ready = FragmentStepChecks.isStepReady(onboardingQuestionsFragment);
                if (ready) {
                    onboardingQuestionsFragment.toStep5((MotionLayout) this.view);
                }
                return;
            }
        }
    }
}
