/*
 * Suspension frame for the event manager's trackEvent: its fields keep the saved manager, the last
 * result and the step label between suspensions.
 */
package app.events;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.pico.domain.eventManager.PicoEventManagerImpl", f = "PicoEventManagerImpl.kt", l = {21, 22}, m = "trackEvent")
public final class TrackEventContinuation extends ContinuationImpl {
        public PicoEventManagerImpl savedManager;
        public Object result;
        public int label;
        public final PicoEventManagerImpl eventManager;

    public TrackEventContinuation(PicoEventManagerImpl eventManager, ContinuationImpl completion) {
        super(completion);
        this.eventManager = eventManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Resuming stores the result, sets the sign bit of label and re-enters trackEvent with
        // this frame and a null first argument.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.eventManager.trackEvent(null, this);
    }
}
