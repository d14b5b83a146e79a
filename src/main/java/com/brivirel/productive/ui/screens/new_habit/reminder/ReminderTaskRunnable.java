/*
 * Packs a target and an argument for later execution. A type code decides whether run calls a
 * HabitRemindersFragment static method or method B on a k instance.
 */
package com.brivirel.productive.ui.screens.new_habit.reminder;

import Af.I_2;

import kh.k;

// Runs one of two deferred actions, chosen by callbackType
public final class ReminderTaskRunnable implements Runnable {

    /**
     * 0 calls HabitRemindersFragment.n. Any other value calls B on target as k, passing the
     * constant I_2.a as the second argument.
     */
    public final int callbackType;
    public final Object target;
    /**
     * Must be a Boolean for case 0 and an lh.b_2 otherwise. A mismatch throws ClassCastException
     * when run executes.
     */
    public final Object arg;

    public ReminderTaskRunnable(int callbackType, Object target, Object arg) {
        this.callbackType = callbackType;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (callbackType) {
            case 0: {
                HabitRemindersFragment.n((HabitRemindersFragment) target, (Boolean) arg);
                return;
            }
            default: {
                ((k) target).B(
                        (lh.b_2) arg, I_2.a
                );
            }
        }
    }
}
