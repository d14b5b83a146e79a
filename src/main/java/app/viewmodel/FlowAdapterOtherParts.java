package app.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Split from FlowAdapter: its default branch (every classId other than 0, on obfuscated coroutine
 * internals that no caller uses), lines kept as they were. Left out of the build.
 */
public final class FlowAdapterOtherParts implements nh.f_2 {
    public final int classId;
    public final Object delegate;

    public FlowAdapterOtherParts(Object obj, int i) {
        this.classId = i;
        this.delegate = obj;
    }

    @Override
    public final Object b(nh.g_2 flowCollector, Continuation continuation) {
        switch (classId) {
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
