package app.storage.debugevents;

import java.util.Collection;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.ralvolix.data.storageManager.internal.EventStorageManagerImpl", f = "EventStorageManagerImpl.kt", l = {111, 112}, m = "delete")
public final class DeleteContinuation extends ContinuationImpl {

    public Object result;
    public int labelState;
    public EventStorageManagerImpl store;
    public Collection pending;
    public final EventStorageManagerImpl owner;

    public DeleteContinuation(EventStorageManagerImpl owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this continuation as resumed, so delete() can tell a resume
        // from a fresh call.
        this.labelState |= Integer.MIN_VALUE;
        // The null argument is passed only on resume. The fields of this object hold the suspended
        // state.
        return this.owner.delete(null, this);
    }
}
