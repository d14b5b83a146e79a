/*
 * Wraps an upstream flow and, when collected, forwards the collector to it through a converting
 * collector chosen by mode.
 */
package app.billing;

import app.menu.FlowAdapter;
import app.viewmodel.BooleanFlow;
import app.viewmodel.BooleanToInfoCollector;

public final class FlowCollectorAdapter implements nh.f_2 {
    /**
     * Mode 0 needs upstream to be a FlowAdapter; any other mode needs a BooleanFlow, otherwise the
     * cast in b throws ClassCastException.
     */
    public final int mode;
    public final nh.f_2 upstream;

    public FlowCollectorAdapter(nh.f_2 upstream, int mode) {
        this.mode = mode;
        this.upstream = upstream;
    }

    @Override
    public final Object b(nh.g_2 flowCollector, Ff.e_2 continuation) {
        switch (this.mode) {
            case 0:
                Object result = ((FlowAdapter) this.upstream).b(new OracleResponseConverter<>(flowCollector), continuation);
                // A COROUTINE_SUSPENDED result is passed back unchanged so the caller suspends;
                // otherwise Af.I_2.a is returned.
                return result == Gf.a_2.COROUTINE_SUSPENDED ? result : Af.I_2.a;
            default:
                Object booleanResult = ((BooleanFlow) this.upstream).b(new BooleanToInfoCollector<>(flowCollector), continuation);
                return booleanResult == Gf.a_2.COROUTINE_SUSPENDED ? booleanResult : Af.I_2.a;
        }
    }
}
