/*
 * Coroutine body in the Function2 (scope, continuation) shape that calls open("Whats new") on the
 * view model's preferences and completes with Unit without suspending. create makes a new instance
 * for each run that carries only the view model reference. invoke goes through create before
 * calling invokeSuspend, so a shared instance is never re-entered.
 */
package app.viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Android: com.brivirel.productive.viewmodel.WhatsNewViewModel$handleChallengeUpdate$1
 */
@DebugMetadata(c = "com.brivirel.productive.viewmodel.WhatsNewViewModel$handleChallengeUpdate$1", f = "WhatsNewViewModel.kt", l = {}, m = "invokeSuspend")
public final class ChallengeUpdateHandler extends SuspendLambda implements Function2 {
    public final WhatsNewViewModel viewModel;

    public ChallengeUpdateHandler(WhatsNewViewModel viewModel, Continuation<? super ChallengeUpdateHandler> continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ChallengeUpdateHandler(viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ChallengeUpdateHandler) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine is resumed with a failed Result, this rethrows its exception and open
        // is not called.
        ResultKt.throwOnFailure(obj);
        viewModel.preferences.open("Whats new");
        return Unit.INSTANCE;
    }
}
