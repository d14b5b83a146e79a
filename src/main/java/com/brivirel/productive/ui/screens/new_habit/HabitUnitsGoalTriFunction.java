package com.brivirel.productive.ui.screens.new_habit;

import com.brivirel.productive.widget.MaterialButtonToggleGroup;

import functions.ThreeArgFunction;

/**
 * Adapts the three untyped arguments to the bound HabitUnitsGoalFragment's button container
 * listener: the group, the checked id and the checked flag.
 */
public final class HabitUnitsGoalTriFunction implements ThreeArgFunction {
    public final HabitUnitsGoalFragment fragment;

    public HabitUnitsGoalTriFunction(HabitUnitsGoalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object, Object obj2, Object obj3) {
        MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup)object;
        // A null id or flag throws NullPointerException on unboxing.
        int checkedId = (Integer)obj2;
        boolean isChecked = (Boolean)obj3;
        return fragment.getContainerListener().invoke(materialButtonToggleGroup, checkedId, isChecked);
    }
}
