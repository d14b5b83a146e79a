/*
 * Keeps the paused state of retrieveInfoFromProviders: the collection and the iterator walking it,
 * the resumed result and a step label. On resume it calls back into the static method on the
 * processor, so iteration carries on from the saved iterator, not a fresh one.
 */
package event.processing;

import app.coroutines.ContinuationImpl;
import app.coroutines.DebugMetadata;

import java.util.Collection;
import java.util.Iterator;

@DebugMetadata(c = "com.dormevan.ralvolix.data.eventprocessor.internal.RalvoLixEventProcessorImpl", f = "RalvoLixEventProcessorImpl.kt", l = 79, m = "retrieveInfoFromProviders")
public final class RetrieveInfoContinuation extends ContinuationImpl {

    public Object result;
    public Iterator iterator;
    public Collection collection;

    public int label;

    public final EventProcessorImpl outer;

    public RetrieveInfoContinuation(EventProcessorImpl eventProcessorImpl, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = eventProcessorImpl;
    }

    /**
     * The static method takes the outer processor as an explicit argument; setting bit 31 of label
     * turns it negative, e.g. 2 becomes 0x80000002.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return EventProcessorImpl.retrieveInfoFromProviders(this.outer, this);
    }
}
