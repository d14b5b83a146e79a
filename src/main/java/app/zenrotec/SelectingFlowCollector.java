/*
 * Wraps another flow so that each collection goes through an extra collector chosen by _flags.
 */
package app.zenrotec;

import Af.I_2;

import app.viewmodel.RecordsBaseViewModel;
import app.viewmodel.RecordsMapCollector;

/**
 * _flags picks the wrapper: 0 goes through a ZenroTecDatastore, any other value through a
 * RecordsBaseViewModel. The receiver must match or the cast throws ClassCastException.
 */
public final class SelectingFlowCollector implements nh.f_2 {
    public final int _flags;
    public final nh.f_2 $this_unsafeFlow;
    public final Object this$0;

    public SelectingFlowCollector(nh.f_2 flow, Object receiver, int i) {
        this._flags = i;
        this.$this_unsafeFlow = flow;
        this.this$0 = receiver;
    }

    @Override
    public final Object b(nh.g_2 flowCollector, Ff.e_2 continuation) {
        switch (this._flags) {
            case 0:
                {
                    MappingFlowCollector mappingCollector = new MappingFlowCollector<>(flowCollector, (ZenroTecDatastore) this.this$0);
                    Object result = this.$this_unsafeFlow.b(mappingCollector, continuation);
                    // Any result other than COROUTINE_SUSPENDED becomes I_2.a, so callers see
                    // either the suspend marker or I_2.a, never the upstream's own value.
                    return result != Gf.a_2.COROUTINE_SUSPENDED ? I_2.a : result;
                }
            default:
                {
                    RecordsMapCollector recordsCollector = new RecordsMapCollector<>(flowCollector, (RecordsBaseViewModel) this.this$0);
                    Object result = this.$this_unsafeFlow.b(recordsCollector, continuation);
                    return result != Gf.a_2.COROUTINE_SUSPENDED ? I_2.a : result;
                }
        }
    }
}
