/*
 * Adapts a three-argument q_2 callback into HabitPeriodFragment.n for the stored fragment, casting
 * the arguments to MaterialButtonToggleGroup, Integer and Boolean and returning n's result.
 */
package com.brivirel.productive.ui.screens.new_habit;

import Pf.q_2;

import com.brivirel.productive.widget.MaterialButtonToggleGroup;

public final class HabitPeriodCountToggleListener implements q_2 {
    public final HabitPeriodFragment fragment;

    public HabitPeriodCountToggleListener(HabitPeriodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object i(Object p1, Object p2, Object p3) {
        return HabitPeriodFragment.n(fragment, (MaterialButtonToggleGroup) p1, (Integer) p2, (Boolean) p3);
    }
}
