package com.brivirel.productive.ui.screens.new_habit;

import com.google.android.material.button.MaterialButton;

/**
 * Passes MaterialButton check changes to HabitTimeOfDayFragment's static handler, with the bound
 * fragment.
 */
public final class HabitTimeOfDayButtonListener implements MaterialButton.OnCheckedChangeListener {
    public final HabitTimeOfDayFragment fragment;

    public HabitTimeOfDayButtonListener(HabitTimeOfDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(MaterialButton materialButton, boolean isChecked) {
        HabitTimeOfDayFragment.onTimeOfDayButtonCheckedChanged(fragment, materialButton, isChecked);
    }
}
