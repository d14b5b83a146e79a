package com.brivirel.productive.ui.screens.new_habit;

import android.widget.CompoundButton;

/**
 * Passes check-state changes to the "any time of day" handler of the HabitTimeOfDayFragment bound
 * at construction.
 */
public final class HabitTimeOfDayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final HabitTimeOfDayFragment fragment;

    public HabitTimeOfDayCheckedListener(HabitTimeOfDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        fragment.anyTimeOfDayCheckBoxCheckedChanged(isChecked);
    }
}
