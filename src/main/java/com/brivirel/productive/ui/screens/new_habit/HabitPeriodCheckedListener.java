/*
 * Sends check changes to the static HabitPeriodFragment.onPeriodChecked, passing the bound
 * fragment, the button and its new state.
 */
package com.brivirel.productive.ui.screens.new_habit;

import android.widget.CompoundButton;

public final class HabitPeriodCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final HabitPeriodFragment fragment;

    public HabitPeriodCheckedListener(HabitPeriodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        HabitPeriodFragment.onPeriodChecked(fragment, compoundButton, isChecked);
    }
}
