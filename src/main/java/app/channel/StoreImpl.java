/*
 * Backs Store with one SharedFlow created with size 1 and the DROP_OLDEST policy, and forwards
 * both emit paths straight to that flow.
 */
package app.channel;

import app.lang.Unit;
import app.coroutines.ContinuationImpl2;
import app.buffer.OverflowPolicy;
import app.shared.SharedFlow;
import app.shared.SharedFlowKt;
import streams.CoroutineSingletons;

public final class StoreImpl implements Store {

    public final SharedFlow store;

    public StoreImpl() {
        this.store = SharedFlowKt.create(1, OverflowPolicy.DROP_OLDEST);
    }

    @Override
    public final SharedFlow getStore() {
        return this.store;
    }

    @Override
    public final Object emit(Payload packet, ContinuationImpl2 $completion) {
        Object r = this.store.emit(packet, $completion);
        // The suspension marker is passed back unchanged so that the caller's coroutine suspends;
        // any other result becomes Unit.
        return r == CoroutineSingletons.COROUTINE_SUSPENDED ? r : Unit.INSTANCE;
    }

    @Override
    public final boolean tryEmit(Payload packet) {
        return this.store.tryEmit(packet);
    }
}
