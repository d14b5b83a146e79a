/*
 * Runs a one-shot coroutine step that asks FlushCompat to flush with the stored mode, only on
 * Android API 29 or newer. It never suspends: invoke builds a fresh copy through create and runs
 * it straight to completion, returning Unit.
 */
package oracle;

import app.ui.FlushCompat;

import android.os.Build;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

@DebugMetadata(c = "com.dormevan.oracle.impl.OracleResponseDataStoreImpl$response$2",
        f = "OracleResponseDataStoreImpl.kt", l = {}, m = "invokeSuspend")
public final class ResponseFlushJob extends SuspendLambda implements Function2 {
    public final int mode;

    public ResponseFlushJob(int mode, Continuation continuation) {
        super(2, continuation);
        this.mode = mode;
    }

    @Override
    public final Continuation<Unit> create(Object o, Continuation<?> continuation) {
        // Each call gets a new instance carrying the same mode, so one lambda can be started many
        // times.
        return (Continuation<Unit>) (Continuation) new ResponseFlushJob(this.mode, continuation);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The first argument is only cast to FlowCollector and is never used.
        return ((ResponseFlushJob) (Object) create((FlowCollector) o,
                (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        // A resume value that carries a failure is rethrown here, before any side effect.
        ResultKt.throwOnFailure(o);

        if (Build.VERSION.SDK_INT >= 29) {
            FlushCompat.flush(this.mode);
        }

        return Unit.INSTANCE;
    }
}
