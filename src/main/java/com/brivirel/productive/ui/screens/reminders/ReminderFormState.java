package com.brivirel.productive.ui.screens.reminders;

import app.adapters.ItemAdapter;

import com.brivirel.productive.ui.screens.new_habit.HabitToggleCallbackDispatcher;

/**
 * Reminder item adapter that also holds the change flag, habit state and presenter callback that
 * callers set.
 */
public final class ReminderFormState extends ItemAdapter<ReminderViewHolderAdapter<?>> {
    public boolean hasChanges;
    public HabitToggleCallbackDispatcher habitState;
    public DispatchFunction2 presenter;

    public ReminderFormState() {
        super(null);
    }
}
