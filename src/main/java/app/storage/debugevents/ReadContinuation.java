package app.storage.debugevents;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.ralvolix.data.storageManager.internal.EventStorageManagerImpl", f = "EventStorageManagerImpl.kt", l = {93, 94}, m = "read")
public final class ReadContinuation extends ContinuationImpl {

    public Object resultValue;
    public int labelState;
    public EventStorageManagerImpl storageRef;
    public long limit;
    public final EventStorageManagerImpl owner;

    public ReadContinuation(EventStorageManagerImpl owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // Setting the sign bit marks this continuation as resumed, so read() can tell a resume
        // from a fresh call.
        this.labelState |= Integer.MIN_VALUE;
        // The 0L argument is passed only on resume. The saved limit lives in this object.
        return this.owner.read(0L, this);
    }
}
