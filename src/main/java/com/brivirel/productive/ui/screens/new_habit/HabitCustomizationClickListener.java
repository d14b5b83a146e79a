package com.brivirel.productive.ui.screens.new_habit;

import android.view.View;

/**
 * Sends each click to the static HabitCustomizationFragment.onButtonClick, passing the bound
 * fragment and the clicked view.
 */
public final class HabitCustomizationClickListener implements View.OnClickListener {
    public final HabitCustomizationFragment fragment;

    public HabitCustomizationClickListener(HabitCustomizationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HabitCustomizationFragment.onButtonClick(fragment, view);
    }
}
