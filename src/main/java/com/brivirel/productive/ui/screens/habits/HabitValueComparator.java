package com.brivirel.productive.ui.screens.habits;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders TimeOfDayHeaderItem objects by id, which begins with the section's place among the
 * times of day. Elements of any other type throw ClassCastException.
 */
public final class HabitValueComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {
        return ComparisonsKt.compareValues(((TimeOfDayHeaderItem) obj1).getId(), ((TimeOfDayHeaderItem) obj2).getId());
    }
}
