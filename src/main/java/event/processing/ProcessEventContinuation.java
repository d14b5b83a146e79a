/*
 * Holds the paused state of processEvent on the event processor: the processor, the event being
 * handled, the last resumed result and the step label. invokeSuspend runs when the suspended call
 * finishes and re-enters processEvent with this object.
 */
package event.processing;

import app.coroutines.ContinuationImpl;
import app.coroutines.DebugMetadata;
import app.events.LogEvent;

@DebugMetadata(c = "com.dormevan.ralvolix.data.eventprocessor.internal.RalvoLixEventProcessorImpl", f = "RalvoLixEventProcessorImpl.kt", l = {39, 65}, m = "processEvent")
public final class ProcessEventContinuation extends ContinuationImpl {

    public Object result;
    public EventProcessorImpl processor;
    public LogEvent event;

    public int label;

    public final EventProcessorImpl outer;

    public ProcessEventContinuation(EventProcessorImpl eventProcessorImpl, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = eventProcessorImpl;
    }

    // Null and false arguments are passed, so anything processEvent needs after resuming must come
    // from the fields here; the label gets its sign bit set first, e.g. 1 becomes -2147483647.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.outer.processEvent(null, false, false, null, this);
    }
}
