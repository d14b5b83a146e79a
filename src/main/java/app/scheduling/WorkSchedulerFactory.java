/*
 * Provider that builds a new Ia.d_2 on each get from a context, an event store and a config
 * object. The three fields are typed Object and cast on every call. They must hold an Ea.c_2, a
 * zf.a_2 and a Bf.S_2, or get throws ClassCastException.
 */
package app.scheduling;

import android.content.Context;

public final class WorkSchedulerFactory implements Ea.b_2 {
    public final Object contextHolder;
    public final Object eventStoreProvider;
    public final Object schedulerConfigProvider;

    public WorkSchedulerFactory(Object contextHolder, Object eventStoreProvider, Object schedulerConfigProvider) {
        this.contextHolder = contextHolder;
        this.eventStoreProvider = eventStoreProvider;
        this.schedulerConfigProvider = schedulerConfigProvider;
    }

    @Override
    public Object get() {
        // The context is read straight from the holder's a field, while the other two are fetched
        // through get on each call.
        return new Ia.d_2((Context) ((Ea.c_2) this.contextHolder).a, (Ja.d_2) ((zf.a_2) this.eventStoreProvider).get(), (Ia.f_2) ((Bf.S_2) this.schedulerConfigProvider).get());
    }
}
