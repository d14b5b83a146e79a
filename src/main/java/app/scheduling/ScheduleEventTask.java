/*
 * Runnable that does what DefaultScheduler puts off onto its executor. It finds the backend named
 * in the context, passes the event through it, and hands a PersistAndScheduleCallback to the
 * synchronizer. It then reports to the callback: null on success, otherwise the exception.
 */
package app.scheduling;

import Ca.i_2;
import Ca.k;

import Da.m_2;

import java.util.logging.Logger;

import za.j_2;

public final class ScheduleEventTask implements Runnable {
    public final i_2 event;
    public final DefaultScheduler scheduler;
    public final j_2 transportCallback;
    public final k transportContext;

    public ScheduleEventTask(DefaultScheduler defaultScheduler, k transportContext, j_2 transportCallback, i_2 event) {
        this.scheduler = defaultScheduler;
        this.transportContext = transportContext;
        this.transportCallback = transportCallback;
        this.event = event;
    }

    @Override
    public final void run() {
        k transportContext = this.transportContext;
        String backendName = transportContext.a;
        j_2 transportCallback = this.transportCallback;
        i_2 event = this.event;
        DefaultScheduler defaultScheduler = this.scheduler;
        defaultScheduler.getClass();
        Logger logger = DefaultScheduler.LOGGER;
        try {
            // Looked up by the context's a field; a null result means no backend is registered
            // under that name.
            m_2 transportBackend = defaultScheduler.backendRegistry.a(backendName);
            if (transportBackend != null) {
                // The callback gets the result of transportBackend.b(event). Success is reported
                // only after synchronizer.l returns.
                defaultScheduler.synchronizer.l(new PersistAndScheduleCallback(defaultScheduler, transportContext, transportBackend.b(event)));
                transportCallback.a(null);
            } else {
                // The missing name is logged and also sent to the callback as an
                // IllegalArgumentException, so the caller learns of it without an exception
                // leaving run.
                String message = "Transport backend '" + backendName + "' is not registered";
                logger.warning(message);
                transportCallback.a(new IllegalArgumentException(message));
            }
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            transportCallback.a(e);
        }
    }
}
