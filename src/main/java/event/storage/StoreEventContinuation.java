/*
 * Holds the suspended state of storeEvent on the storage manager. On resume it saves the result,
 * marks the label's top bit and calls storeEvent back with a null event and this continuation.
 */
package event.storage;

import app.coroutines.ContinuationImpl;
import app.coroutines.DebugMetadata;

@DebugMetadata(c = "com.dormevan.pico.data.repository.PicoEventStorageManagerImpl", f = "PicoEventStorageManagerImpl.kt", l = 36, m = "storeEvent")
public final class StoreEventContinuation extends ContinuationImpl {

    public Object result;
    public PicoEventStorageManagerImpl.Companion state;

    public int label;

    public final PicoEventStorageManagerImpl outer;

    public StoreEventContinuation(PicoEventStorageManagerImpl picoEventStorageManagerImpl, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = picoEventStorageManagerImpl;
    }

    /**
     * With a null event passed in, storeEvent must take everything it needs after resuming from
     * this object.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.outer.storeEvent(null, this);
    }
}
