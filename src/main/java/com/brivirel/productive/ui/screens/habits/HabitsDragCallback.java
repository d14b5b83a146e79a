/*
 * Adapter for the all-habits screen. It passes the listeners object to HolderBase and reports no
 * header as today. fragment is a public slot for an OnItemReleasedListener that this class never
 * calls.
 */
package com.brivirel.productive.ui.screens.habits;

import app.strings2.HolderBase;

public final class HabitsDragCallback extends HolderBase implements IHabitsFragmentBehavior {
    public OnItemReleasedListener fragment;

    public HabitsDragCallback(Object listeners) {
        super(listeners);
    }

    /** All habits shows every row's drag handle, whatever its section. */
    @Override
    public boolean isToday(TimeOfDayHeaderItem header) {
        return false;
    }

    public interface OnItemReleasedListener {
        void onItemReleased(int position);
    }
}
