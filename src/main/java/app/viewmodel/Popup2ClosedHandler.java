/*
 * Coroutine body run after the second pop-up closes: it runs HandleProposalsCoroutine for the view
 * model and completes. Unlike the first-pop-up handler it keeps no date, so the date given to
 * popup2Closed never reaches this code.
 */
package app.viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Android: com.brivirel.productive.viewmodel.PopupControllerViewModel$popup2Closed$1
 */
@DebugMetadata(c = "com.brivirel.productive.viewmodel.PopupControllerViewModel$popup2Closed$1", f = "PopupControllerViewModel.kt", l = {}, m = "invokeSuspend")
public final class Popup2ClosedHandler extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PopupControllerViewModel viewModel;

    // The continuation may be null, which is what popup2Closed passes when launching.
    public Popup2ClosedHandler(PopupControllerViewModel viewModel, Continuation<? super Popup2ClosedHandler> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each run gets a fresh instance that holds only the view model and is bound to the
        // continuation passed in.
        return (Continuation<Unit>) (Continuation) new Popup2ClosedHandler(viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((Popup2ClosedHandler) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result is rethrown here, so the proposals step is skipped in that case.
        ResultKt.throwOnFailure(obj);
        PopupControllerViewModel self = viewModel;
        // After the last pop-up the pending proposals are handled; returns Unit without
        // suspending.
        new HandleProposalsCoroutine(self).run();
        return Unit.INSTANCE;
    }
}
