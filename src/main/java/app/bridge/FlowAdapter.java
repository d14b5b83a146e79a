/*
 * Wraps a HabitRecordsSinceQuery in a FlowAdapterImpl and passes it to ReactiveAdapter.from,
 * returning the resulting Publisher.
 */
package app.bridge;

import kh.HabitRecordsSinceQuery;
import t1.ReactiveAdapter;

public final class FlowAdapter {
    public static ReactiveAdapter.Publisher from(HabitRecordsSinceQuery habitRecordsSinceQuery) {
        return ReactiveAdapter.from(new FlowAdapterImpl(habitRecordsSinceQuery));
    }
}
