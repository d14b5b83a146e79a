package com.brivirel.productive.ui.screens.new_habit;

import basics.Unit;

import context.CoroutineContext;

import app.data.query.SortOrderTask;

import functions.ThreeArgFunction;

import com.brivirel.productive.widget.MaterialButtonToggleGroup;

/**
 * Three-argument function whose kind picks the meaning of the arguments. Kind 0 unpacks a toggle
 * group, a checked id and a checked flag for HabitPeriodFragment.onToggleButtonChecked. Any other
 * kind treats the first argument as a Throwable for a SortOrderTask owner.
 */
public final class NewHabitTriFunction implements ThreeArgFunction {
    public final int kind;
    public final Object owner;

    public NewHabitTriFunction(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object object, Object obj2, Object obj3) {
        switch (kind) {
            case 0: {
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) object;
                // Unboxing throws NullPointerException if the id or the flag is null. A wrong type
                // throws ClassCastException.
                int checkedId = (Integer) obj2;
                boolean isChecked = (Boolean) obj3;
                return HabitPeriodFragment.onToggleButtonChecked((HabitPeriodFragment) owner, materialButtonToggleGroup, checkedId, isChecked);
            }
            default: {
                Throwable throwable = (Throwable) object;
                CoroutineContext coroutineContext = (CoroutineContext) obj3;
                ((SortOrderTask) owner).invoke(throwable);
                // The result is Unit.INSTANCE whatever SortOrderTask.invoke returns, so callers
                // always get Unit from this branch.
                return Unit.INSTANCE;
            }
        }
    }
}
