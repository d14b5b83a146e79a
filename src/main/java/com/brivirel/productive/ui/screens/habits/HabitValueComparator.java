package com.brivirel.productive.ui.screens.habits;

import java.util.Comparator;

import ordering.ComparatorUtils;

/**
 * Orders TimeOfDayHeaderItem objects by title. Elements of any other type throw
 * ClassCastException.
 */
public final class HabitValueComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {
        return ComparatorUtils.compare(((TimeOfDayHeaderItem) obj1).title, ((TimeOfDayHeaderItem) obj2).title);
    }
}
