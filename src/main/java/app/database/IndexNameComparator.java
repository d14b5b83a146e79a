/*
 * Orders IndexInfo objects by their name field using ComparatorUtils.compareValues; an argument of
 * any other type fails the cast.
 */
package app.database;

import comparisons.ComparatorUtils;

import schema.IndexInfo;

import java.util.Comparator;

public final class IndexNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparatorUtils.compareValues(((IndexInfo) a).name, ((IndexInfo) b).name);
    }
}
