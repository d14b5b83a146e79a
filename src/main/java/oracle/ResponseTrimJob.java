/*
 * Runs a one-shot coroutine step that asks TrimCompat to trim with the stored mode, only on
 * Android API 29 or newer, and otherwise does nothing. invoke makes a fresh copy through create
 * and runs it at once, so it completes without suspending and returns Unit.
 */
package oracle;

import app.ui.TrimCompat;

import android.os.Build;

import com.dormevan.oracle.models.OracleResponse;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.dormevan.oracle.impl.OracleResponseDataStoreImpl$response$3",
        f = "OracleResponseDataStoreImpl.kt", l = {}, m = "invokeSuspend")
public final class ResponseTrimJob extends SuspendLambda implements Function2 {
    public final int mode;

    public ResponseTrimJob(int mode, Continuation continuation) {
        super(2, continuation);
        this.mode = mode;
    }

    @Override
    public final Continuation<Unit> create(Object o, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ResponseTrimJob(this.mode, continuation);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The incoming OracleResponse is only cast to check its type; its value is not read.
        return ((ResponseTrimJob) (Object) create((OracleResponse) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so trimming is skipped on failure.
        ResultKt.throwOnFailure(o);

        if (Build.VERSION.SDK_INT >= 29) {
            TrimCompat.trim(this.mode);
        }

        return Unit.INSTANCE;
    }
}
