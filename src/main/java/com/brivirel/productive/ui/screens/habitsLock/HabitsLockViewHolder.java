package com.brivirel.productive.ui.screens.habitsLock;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * callback may stay null. Clicks then skip it.
 */
public final class HabitsLockViewHolder extends FlexibleAdapter<HabitCheckableItem> {
    public Function2<? super HabitCheckableItem, ? super Boolean, Unit> callback;

    public HabitsLockViewHolder(Object listeners) {
        // listeners is the listeners object (the fragment); the items come later through updateDataSet.
        super(null, listeners);
    }
}
