/*
 * Forwards each three-argument q_2 call to HabitPeriodFragment.w for the stored fragment, casting
 * the arguments to MaterialButtonToggleGroup, Integer and Boolean and returning w's result.
 */
package com.brivirel.productive.ui.screens.new_habit;

import Pf.q_2;

import com.brivirel.productive.widget.MaterialButtonToggleGroup;

public final class HabitPeriodWeekToggleListener implements q_2 {
    public final HabitPeriodFragment fragment;

    public HabitPeriodWeekToggleListener(HabitPeriodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object i(Object p1, Object p2, Object p3) {
        // Arguments of any other types make this cast throw ClassCastException.
        return HabitPeriodFragment.w(
                fragment,
                (MaterialButtonToggleGroup) p1, (Integer) p2, (Boolean) p3
        );
    }
}
