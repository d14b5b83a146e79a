/*
 * The check-box listener is fetched from the fragment on every change rather than stored here. A
 * listener the fragment swaps in later therefore takes effect without registering this one again.
 */
package com.brivirel.productive.ui.screens.new_habit;

import android.widget.CompoundButton;

/**
 * Passes check-state changes to the bound HabitFiniteGoalFragment's check-box listener.
 */
public final class HabitFiniteGoalCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final HabitFiniteGoalFragment fragment;

    public HabitFiniteGoalCheckedListener(HabitFiniteGoalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        fragment.getCheckBoxListener().onCheckedChanged(compoundButton, isChecked);
    }
}
