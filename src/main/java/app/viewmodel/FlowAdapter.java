package app.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Serves two flow implementations, chosen by classId. The expected type of delegate depends on
 * classId, and a mismatch fails with ClassCastException only when the flow is collected.
 */
public final class FlowAdapter implements nh.f_2 {
    // Selects which of the merged flow implementations this instance runs.
    public final int classId;
    public final Object delegate;

    public FlowAdapter(Object obj, int i) {
        this.classId = i;
        this.delegate = obj;
    }

    @Override
    public final Object b(nh.g_2 flowCollector, Continuation continuation) {
        switch (classId) {
            // classId 0 requires a CalendarPeriodFlow delegate.
            case 0:
                {
                    ForwardingCollector forwardingCollector = new ForwardingCollector<>(flowCollector);
                    Object collect = ((CalendarPeriodFlow) delegate).b(forwardingCollector, continuation);
                    // COROUTINE_SUSPENDED is passed through unchanged. Any other result is
                    // reported as Unit.
                    return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
                }
            // Every classId other than 0 lands here, so the delegate must be an nh.l_2.
            default:
                {
                    oh.q_2 block = new oh.q_2((nh.l_2) delegate, flowCollector, null);
                    oh.p_2 scopeCoroutine = new oh.p_2<>(continuation, continuation.getContext());
                    Object collect = Ae.a_2.p(scopeCoroutine, scopeCoroutine, block);
                    return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
                }
        }
    }
}
