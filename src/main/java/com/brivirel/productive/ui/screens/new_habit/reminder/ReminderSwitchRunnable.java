/*
 * Holds a HabitRemindersFragment and a boolean fixed at construction. When run, it calls
 * HabitRemindersFragment.e with them. Both fields are final, so each instance replays the same
 * call.
 */
package com.brivirel.productive.ui.screens.new_habit.reminder;

public final class ReminderSwitchRunnable implements Runnable {
    public final HabitRemindersFragment fragment;
    public final boolean enabled;

    public ReminderSwitchRunnable(HabitRemindersFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        HabitRemindersFragment.e(fragment, enabled);
    }
}
