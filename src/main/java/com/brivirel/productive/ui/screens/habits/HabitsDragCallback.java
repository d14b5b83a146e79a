package com.brivirel.productive.ui.screens.habits;

import app.strings2.HolderBase;

/**
 * fragment stays null until it is assigned after construction.
 */
public final class HabitsDragCallback extends HolderBase {
    public HabitsFragment fragment;

    public HabitsDragCallback(Object obj) {
        super(obj);
    }

    public interface OnItemReleasedListener {
        void onItemReleased(int position);
    }
}
