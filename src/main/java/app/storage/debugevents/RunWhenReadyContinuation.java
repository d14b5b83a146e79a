package app.storage.debugevents;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.dormevan.ralvolix.data.storageManager.internal.EventStorageManagerImpl", f = "EventStorageManagerImpl.kt", l = {151, 152}, m = "runWhenEntriesAreReady")
public final class RunWhenReadyContinuation<T> extends ContinuationImpl {

    public Object resultValue;
    public int labelState;
    public Function1 action;
    public final EventStorageManagerImpl owner;

    public RunWhenReadyContinuation(EventStorageManagerImpl owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // Setting the sign bit marks this continuation as resumed, so runWhenEntriesAreReady() can
        // tell a resume from a fresh call.
        this.labelState |= Integer.MIN_VALUE;
        // The null argument is passed only on resume. The saved action lives in this object.
        return this.owner.runWhenEntriesAreReady(null, this);
    }
}
