/*
 * Suspend block that stores a pinned flag in a MutablePreferences under the repository's pinned
 * key. create builds a copy with the same flag and binds the preferences to its data field, and
 * invoke builds that copy and runs it straight away.
 */
package app.evdaro;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.dormevan.brimedex.domain.BrimeDexFloatingButtonRepositoryImpl$setPinned$2", f = "BrimeDexFloatingButtonRepositoryImpl.kt", l = {}, m = "invokeSuspend")
public final class SetPinnedContinuation extends SuspendLambda implements Function2 {
    public Object data;
    // Flag captured when the block is built and written again on each run.
    public final boolean pinned;

    public SetPinnedContinuation(boolean pinned, Continuation<? super SetPinnedContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.pinned = pinned;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SetPinnedContinuation setPinnedContinuation = new SetPinnedContinuation(this.pinned, (Continuation<? super SetPinnedContinuation>) continuation);
        // This has to happen before invokeSuspend, which reads data as the preferences to change.
        setPinnedContinuation.data = obj;
        return (Continuation<Unit>) (Continuation) setPinnedContinuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SetPinnedContinuation) (Object) create((MutablePreferences) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so nothing is written in that case.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) this.data).set(FloatingButtonRepository.PINNED_KEY, this.pinned);
        return Unit.INSTANCE;
    }
}
