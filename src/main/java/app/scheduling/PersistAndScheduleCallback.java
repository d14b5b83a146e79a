/*
 * Work handed to the synchronizer. It calls eventStore.r with the stored context and event, then
 * jobScheduler.a with the same context and 1, and returns null.
 */
package app.scheduling;

import Ca.k;
import Ca.o_2;

public final class PersistAndScheduleCallback implements Ka.b_2.a_2 {
    public final o_2 persistedEvent;
    public final DefaultScheduler scheduler;
    public final k transportContext;

    public PersistAndScheduleCallback(DefaultScheduler defaultScheduler, k transportContext, o_2 persistedEvent) {
        this.scheduler = defaultScheduler;
        this.transportContext = transportContext;
        this.persistedEvent = persistedEvent;
    }

    @Override
    public final Object f() {
        k transportContext = this.transportContext;
        DefaultScheduler defaultScheduler = this.scheduler;
        defaultScheduler.eventStore.r(transportContext, this.persistedEvent);
        defaultScheduler.jobScheduler.a(transportContext, 1);
        return null;
    }
}
