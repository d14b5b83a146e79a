package com.brivirel.productive.ui.screens.new_habit;

import android.widget.CompoundButton;

/**
 * Passes check-state changes to HabitTimeOfDayFragment's static forwarder, with the fragment bound
 * at construction.
 */
public final class HabitTimeOfDayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final HabitTimeOfDayFragment fragment;

    public HabitTimeOfDayCheckedListener(HabitTimeOfDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        HabitTimeOfDayFragment.anyTimeOfDayCheckBoxChangedForwarder(fragment, compoundButton, isChecked);
    }
}
