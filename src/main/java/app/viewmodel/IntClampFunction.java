/*
 * Function1 that unboxes its argument to int and clamps it to 0..max; with max 5, 9 becomes 5 and
 * -3 becomes 0.
 */
package app.viewmodel;

import kotlin.jvm.functions.Function1;

public final class IntClampFunction implements Function1 {
    public final int max;
    public IntClampFunction(int max) { this.max = max; }
    @Override
    public Object invoke(Object value) {
        int i = (int)value;
        return kotlin.ranges.RangesKt.coerceIn(i, 0, max);
    }
}
