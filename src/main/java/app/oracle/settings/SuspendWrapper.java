/*
 * Lets a Flow be collected through one of two collector adapters chosen by kind. Kind 0 wraps the
 * downstream collector in a ForwardingCollector and collects the delegate directly. Any other kind
 * casts the delegate to FlowAdapter and wraps the collector in a RawBodyCollector. In both
 * branches a suspension marker is passed straight back, and any other result is replaced by Unit.
 */
package app.oracle.settings;

import Af.Unit;

import app.menu.FlowAdapter;

import app.evsatia.RawBodyCollector;

import Ff.Continuation;

import Gf.CoroutineSingletons;

import nh.Flow;
import nh.FlowCollector;

public final class SuspendWrapper implements Flow {
    public final Flow delegate;
    public final int kind;

    public SuspendWrapper(Flow delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override 
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                final ForwardingCollector adapter = new ForwardingCollector(collector);
                final Object collect = delegate.collect(adapter, continuation);
                // COROUTINE_SUSPENDED must reach the caller unchanged so the coroutine machinery
                // resumes it later; any completed result is normalised to Unit.
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
                return Unit.INSTANCE;
            }
            default: {
                final RawBodyCollector collectorAdapter = new RawBodyCollector(collector);
                // A non-zero kind with a delegate that is not a FlowAdapter throws
                // ClassCastException here.
                final Object result = ((FlowAdapter)delegate).collect(collectorAdapter, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
