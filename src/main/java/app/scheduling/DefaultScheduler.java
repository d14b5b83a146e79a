/*
 * Scheduler that hands each event to the executor as a ScheduleEventTask. schedule returns once
 * the executor accepts the task, and the backend lookup and hand-off to the synchronizer run in
 * that task. The five collaborators are stored here for the task to read.
 */
package app.scheduling;

import Ca.i_2;
import Ca.k;
import Ca.x_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import za.j_2;

public final class DefaultScheduler implements Scheduler {
    /**
     * Named after Ca.x_2 rather than this class, so warnings from scheduling go to that logger.
     */
    public static final Logger LOGGER = Logger.getLogger(x_2.class.getName());
    public final Da.e_2 backendRegistry;
    public final Executor executor;
    public final Ia.x_2 jobScheduler;
    public final Ja.d_2 eventStore;
    public final Ka.b_2 synchronizer;

    public DefaultScheduler(Executor executor, Da.e_2 backendRegistry, Ia.x_2 jobScheduler, Ja.d_2 eventStore, Ka.b_2 synchronizer) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.jobScheduler = jobScheduler;
        this.eventStore = eventStore;
        this.synchronizer = synchronizer;
    }

    @Override
    public final void schedule(k transportContext, i_2 event, j_2 transportCallback) {
        this.executor.execute(new ScheduleEventTask(this, transportContext, transportCallback, event));
    }
}
