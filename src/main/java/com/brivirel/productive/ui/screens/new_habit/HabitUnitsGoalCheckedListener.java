/*
 * The check-box listener is fetched from the fragment on every change. A listener the fragment
 * replaces later is used without registering this one again.
 */
package com.brivirel.productive.ui.screens.new_habit;

import android.widget.CompoundButton;

/**
 * Passes check-state changes to the bound HabitUnitsGoalFragment's check-box listener.
 */
public final class HabitUnitsGoalCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final HabitUnitsGoalFragment fragment;

    public HabitUnitsGoalCheckedListener(HabitUnitsGoalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        fragment.getCheckBoxListener().onCheckedChanged(compoundButton, isChecked);
    }
}
