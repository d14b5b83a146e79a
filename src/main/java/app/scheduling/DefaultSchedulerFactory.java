/*
 * Provider that builds a new DefaultScheduler on each get, taking every collaborator from its own
 * provider at that moment.
 */
package app.scheduling;

import java.util.concurrent.Executor;

public final class DefaultSchedulerFactory implements Ea.b_2 {
    public final zf.a_2<Da.e_2> backendRegistryProvider;
    public final zf.a_2<Executor> executorProvider;
    /**
     * A WorkSchedulerFactory rather than a plain provider. Its result is cast in get.
     */
    public final WorkSchedulerFactory jobSchedulerFactory;
    public final zf.a_2<Ja.d_2> eventStoreProvider;
    public final zf.a_2<Ka.b_2> synchronizerProvider;

    public DefaultSchedulerFactory(zf.a_2 executorProvider, zf.a_2 backendRegistryProvider, WorkSchedulerFactory workSchedulerFactory, zf.a_2 eventStoreProvider, zf.a_2 synchronizerProvider) {
        this.executorProvider = executorProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.jobSchedulerFactory = workSchedulerFactory;
        this.eventStoreProvider = eventStoreProvider;
        this.synchronizerProvider = synchronizerProvider;
    }

    @Override
    public final Object get() {
        // Arguments follow the DefaultScheduler constructor order: executor, backend registry, job
        // scheduler, event store, synchronizer. If the job scheduler factory's result is not an
        // Ia.x_2, the cast throws ClassCastException.
        return new DefaultScheduler(this.executorProvider.get(), this.backendRegistryProvider.get(), (Ia.x_2) this.jobSchedulerFactory.get(), this.eventStoreProvider.get(), this.synchronizerProvider.get());
    }
}
