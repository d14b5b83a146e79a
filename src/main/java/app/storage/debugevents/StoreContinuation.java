package app.storage.debugevents;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.ralvolix.data.storageManager.internal.EventStorageManagerImpl", f = "EventStorageManagerImpl.kt", l = {31, 168, 33, 51}, m = "store")
public final class StoreContinuation extends ContinuationImpl {

    public Object eventRef;
    public Object resultValue;
    public vh.a_2 lockRef;
    public int labelState;
    public EventStorageManagerImpl storageRef;
    public final EventStorageManagerImpl owner;

    public StoreContinuation(EventStorageManagerImpl owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // Setting the sign bit marks this continuation as resumed, so store() can tell a resume
        // from a fresh call.
        this.labelState |= Integer.MIN_VALUE;
        // The null argument is passed only on resume. The saved event and lock live in this
        // object.
        return this.owner.store(null, this);
    }
}
