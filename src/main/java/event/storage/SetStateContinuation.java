/*
 * Keeps the state of setState while it is suspended: the manager, the upload state being applied,
 * the last result and a label for the step reached. On resume it calls setState again with a null
 * state and itself.
 */
package event.storage;

import app.coroutines.ContinuationImpl;
import app.coroutines.DebugMetadata;
import pico.init.PicoTracker;

@DebugMetadata(c = "com.dormevan.pico.data.repository.PicoEventStorageManagerImpl", f = "PicoEventStorageManagerImpl.kt", l = {27, 28}, m = "setState")
public final class SetStateContinuation extends ContinuationImpl {

    public Object result;
    public PicoEventStorageManagerImpl manager;
    public PicoTracker.UploadState state;

    public int label;

    public final PicoEventStorageManagerImpl outer;

    public SetStateContinuation(PicoEventStorageManagerImpl picoEventStorageManagerImpl, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = picoEventStorageManagerImpl;
    }

    // Because the state argument is null, setState can only find the upload state to apply on
    // resume in this object's state field.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        PicoEventStorageManagerImpl outer = this.outer;
        int i = 6 | 0;
        return outer.setState(null, this);
    }
}
