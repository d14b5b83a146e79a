/*
 * Compares two items by passing their headerId ints to ComparatorUtils.compareInts. Both arguments
 * must be HeaderRecordItem, or the cast throws ClassCastException.
 */
package com.brivirel.productive.ui.screens.records;

import java.util.Comparator;

import app.util.ComparatorUtils;

public final class RecordComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        return ComparatorUtils.compareInts(((HeaderRecordItem) t1).headerId, ((HeaderRecordItem) t2).headerId);
    }
}
