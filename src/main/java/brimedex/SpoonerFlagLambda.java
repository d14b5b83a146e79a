/*
 * Suspend lambda that reads the captured OverlayHost's enabledState and returns it as tracking
 * Properties holding the boolean property is_spooner. invoke makes a fresh instance through create
 * with the given continuation and runs its body at once. The body has no suspension point, so it
 * returns the Properties directly instead of suspending.
 */
package brimedex;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import tracking.Properties;
import tracking.Property;

@DebugMetadata(c = "com.dormevan.brimedex.BrimeDex$Companion$getInstance$1$1$1", f = "BrimeDex.kt", l = {}, m = "invokeSuspend")
public final class SpoonerFlagLambda extends SuspendLambda implements Function1 {
    public final OverlayHost $delegateProvider;

    public SpoonerFlagLambda(OverlayHost overlayHost, Continuation<? super SpoonerFlagLambda> continuation) {
        super(1, (Continuation) continuation);
        this.$delegateProvider = overlayHost;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        // Each copy carries the same overlay host, so every run reads that host's current state.
        return (Continuation<Unit>) (Continuation) new SpoonerFlagLambda(this.$delegateProvider, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // A new instance per call keeps each run's continuation state separate.
        return ((SpoonerFlagLambda) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume value that carries a failure is rethrown before any work is done.
        ResultKt.throwOnFailure(obj);
        // enabledState must hold a Boolean; a null value fails on unboxing and another type on the
        // cast.
        return Properties.of(new Property.BooleanProperty("is_spooner", ((Boolean) this.$delegateProvider.enabledState.getValue()).booleanValue()));
    }
}
