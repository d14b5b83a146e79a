package com.brivirel.productive.ui.screens.new_habit;

import android.widget.CompoundButton;

/**
 * Passes check-state changes to HabitUnitsGoalFragment's static handler, with the bound fragment.
 */
public final class HabitUnitsGoalCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final HabitUnitsGoalFragment fragment;

    public HabitUnitsGoalCheckedListener(HabitUnitsGoalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        HabitUnitsGoalFragment.onCheckedChanged(fragment, compoundButton, isChecked);
    }
}
