package app.storage.debugevents;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dormevan.ralvolix.data.storageManager.internal.EventStorageManagerImpl", f = "EventStorageManagerImpl.kt", l = {165, 134}, m = "initializeDatabaseStatus")
public final class InitializeStatusContinuation extends ContinuationImpl {

    public Object stateRef;
    public Object resultValue;
    public vh.c_2 mutexRef;
    public int labelState;
    public final EventStorageManagerImpl owner;

    public InitializeStatusContinuation(EventStorageManagerImpl owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // Setting the sign bit marks this continuation as resumed, so initializeDatabaseStatus()
        // can tell a resume from a fresh call.
        this.labelState |= Integer.MIN_VALUE;
        // On resume, the owner's method is re-entered with this continuation, which holds the
        // saved state and result.
        return this.owner.initializeDatabaseStatus(this);
    }
}
