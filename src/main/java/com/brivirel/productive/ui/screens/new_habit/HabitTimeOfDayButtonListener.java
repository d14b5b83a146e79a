package com.brivirel.productive.ui.screens.new_habit;

import com.google.android.material.button.MaterialButton;

/**
 * Passes MaterialButton check changes to the time of day button handler of the bound
 * HabitTimeOfDayFragment.
 */
public final class HabitTimeOfDayButtonListener implements MaterialButton.OnCheckedChangeListener {
    public final HabitTimeOfDayFragment fragment;

    public HabitTimeOfDayButtonListener(HabitTimeOfDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(MaterialButton materialButton, boolean isChecked) {
        fragment.timeOfDayCheckedChanged(materialButton);
    }
}
