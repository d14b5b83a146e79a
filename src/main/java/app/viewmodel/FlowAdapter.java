/*
 * A Flow whose collect behaviour is chosen by classId at collection time. With classId 0 it wraps
 * the downstream collector in a CalendarPeriodCollector and collects the delegate, which must then
 * be a CalendarPeriodFlow.
 */
package app.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowAdapter implements Flow {
    // Selects which of the merged flow implementations this instance runs.
    public final int classId;
    public final Object delegate;

    public FlowAdapter(Object obj, int i) {
        this.classId = i;
        this.delegate = obj;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (classId) {
            case 0:
                {
                    CalendarPeriodCollector forwardingCollector = new CalendarPeriodCollector<>(flowCollector);
                    Object collect = ((CalendarPeriodFlow) delegate).collect(forwardingCollector, continuation);
                    // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends; any
                    // other result means collection finished and Unit is returned.
                    return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
                }
            // Every classId other than 0: its branch waits in FlowAdapterOtherParts.java.
            default:
                // An unhandled classId fails only when collect is called, not when the adapter is
                // built.
                throw new IllegalArgumentException("classId " + classId + ": in FlowAdapterOtherParts.java");
        }
    }
}
