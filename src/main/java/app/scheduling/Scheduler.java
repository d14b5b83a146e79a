/*
 * Contract for submitting an event with its transport context and a callback that receives the
 * outcome.
 */
package app.scheduling;

import Ca.i_2;
import Ca.k;

import za.j_2;

public interface Scheduler {
    void schedule(k transportContext, i_2 event, j_2 transportCallback);
}
