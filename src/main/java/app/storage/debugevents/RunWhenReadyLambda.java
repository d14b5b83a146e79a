package app.storage.debugevents;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.dormevan.ralvolix.data.storageManager.internal.EventStorageManagerImpl$runWhenEntriesAreReady$2", f = "EventStorageManagerImpl.kt", l = {}, m = "invokeSuspend")
public final class RunWhenReadyLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public long count;

    public RunWhenReadyLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    public RunWhenReadyLambda() {
        // After super runs, throw null raises NullPointerException, so only the two-argument
        // constructor yields a usable instance.
        super(0);
        // This constructor is never meant to be used.
        throw null;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        RunWhenReadyLambda it = new RunWhenReadyLambda(2, completion);
        it.count = ((Number) value).longValue();
        return (Continuation<Unit>) (Continuation) it;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        long count = ((Number) value).longValue();

        Continuation continuation = (Continuation) completion;
        RunWhenReadyLambda it = (RunWhenReadyLambda) (Object) create(count, (Continuation<?>) continuation);

        return it.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // True only for a positive count. Zero or a negative count yields false.
        return this.count > 0L;
    }
}
