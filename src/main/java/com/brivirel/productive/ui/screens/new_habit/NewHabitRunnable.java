package com.brivirel.productive.ui.screens.new_habit;

import androidx.compose.ui.viewinterop.AndroidViewHolder$p;

import com.brivirel.productive.ui.screens.today.RecordsFragment;

import updates.ComposerUpdater;

/**
 * Runnable whose kind picks one action on target. Kind 0 refreshes a HabitPeriodFragment's period,
 * kind 1 selects today in a RecordsFragment, and kind 2 cancels a ComposerUpdater. Any other kind
 * invokes an AndroidViewHolder$p. target must match the type of the chosen branch.
 */
public final class NewHabitRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public NewHabitRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                HabitPeriodFragment.refreshPeriod((HabitPeriodFragment)target);
                return;
            }
            case 1: {
                RecordsFragment.selectToday((RecordsFragment)target);
                return;
            }
            case 2: {
                ComposerUpdater updater = (ComposerUpdater)target;
                // This is the only branch that checks target for null before using it. A null
                // updater makes the run do nothing.
                if (updater != null) {
                    updater.cancel(null);
                }
                return;
            }
            default: {
                ((AndroidViewHolder$p)target).invoke();
                return;
            }
        }
    }
}
