/*
 * Comparator whose mode is set by order: 0 compares ParseError objects by position, and any other
 * value compares Item objects by value, both through ComparatorUtils.compare.
 */
package app.flow;

import app.util.ComparatorUtils;
import app.ordering.Entries.Item;

import java.util.Comparator;

public final class ValueComparator implements Comparator {

    public final int order;

    public ValueComparator(int order) {
        this.order = order;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch(this.order) {
            case 0:
                // o2 comes before o1 here, the reverse of the other branch, so this mode sorts in
                // the opposite direction; objects of the wrong type throw ClassCastException.
                return ComparatorUtils.compare(((ParseError)o2).position, ((ParseError)o1).position);
            default:
                return ComparatorUtils.compare(((Item)o1).value, ((Item)o2).value);
        }
    }
}
