/*
 * Holds the suspended state of readEventBatch, which takes no arguments but the continuation.
 * Resuming records the result, sets the top bit of the label and calls readEventBatch again with
 * this object.
 */
package event.storage;

import app.coroutines.ContinuationImpl;
import app.coroutines.DebugMetadata;

@DebugMetadata(c = "com.dormevan.pico.data.repository.PicoEventStorageManagerImpl", f = "PicoEventStorageManagerImpl.kt", l = 47, m = "readEventBatch")
public final class ReadEventBatchContinuation extends ContinuationImpl {

    public Object result;
    public PicoEventStorageManagerImpl.Companion state;

    public int label;

    public final PicoEventStorageManagerImpl outer;

    public ReadEventBatchContinuation(PicoEventStorageManagerImpl picoEventStorageManagerImpl, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = picoEventStorageManagerImpl;
    }

    /**
     * Setting bit 31 makes label negative, e.g. 1 becomes -2147483647, before control goes back
     * into readEventBatch.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.outer.readEventBatch(this);
    }
}
