/*
 * Forwards each three-argument q_2 call to HabitPeriodFragment.h for the stored fragment, casting
 * the arguments to MaterialButtonToggleGroup, Integer and Boolean and returning h's result.
 */
package com.brivirel.productive.ui.screens.new_habit;

import Pf.q_2;

import com.brivirel.productive.widget.MaterialButtonToggleGroup;

public final class HabitPeriodUnitToggleListener implements q_2 {
    public final HabitPeriodFragment fragment;

    public HabitPeriodUnitToggleListener(HabitPeriodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object i(Object p1, Object p2, Object p3) {
        // Arguments of any other types make this cast throw ClassCastException.
        return HabitPeriodFragment.h(
                fragment,
                (MaterialButtonToggleGroup) p1, (Integer) p2, (Boolean) p3
        );
    }
}
