package com.brivirel.productive.ui.screens.habitsLock;

import adapters.FlexibleAdapter;

import app.di2.HabitsLockCallback;

/**
 * callback may stay null. Clicks then skip it.
 */
public final class HabitsLockViewHolder extends FlexibleAdapter<HabitCheckableItem> {
    public HabitsLockCallback callback;

    public HabitsLockViewHolder(Object obj) {
        super(obj);
    }
}
