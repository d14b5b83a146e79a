/*
 * Saves the state of deleteEvents on the storage manager while it is suspended, then on resume
 * stores the result, marks the label and calls deleteEvents again with itself as the continuation.
 */
package event.storage;

import app.coroutines.ContinuationImpl;
import app.coroutines.DebugMetadata;

@DebugMetadata(c = "com.dormevan.pico.data.repository.PicoEventStorageManagerImpl", f = "PicoEventStorageManagerImpl.kt", l = 51, m = "deleteEvents")
public final class DeleteEventsContinuation extends ContinuationImpl {

    public Object result;
    public PicoEventStorageManagerImpl.Companion state;

    public int label;

    public final PicoEventStorageManagerImpl outer;

    public DeleteEventsContinuation(PicoEventStorageManagerImpl picoEventStorageManagerImpl, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = picoEventStorageManagerImpl;
    }

    /**
     * The null argument means deleteEvents has to take what it needs after resuming from this
     * object's fields, not its parameters.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.outer.deleteEvents(null, this);
    }
}
