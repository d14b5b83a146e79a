/*
 * Coroutine body run after the first pop-up closes: it launches a PopupStreakHandler for the same
 * date and then finishes. The view model reference and the date are fixed at construction. create
 * copies both into every fresh instance that invoke runs.
 */
package app.viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import org.threeten.bp.LocalDate;

/**
 * Android: com.brivirel.productive.viewmodel.PopupControllerViewModel$popup1Closed$1
 */
@DebugMetadata(c = "com.brivirel.productive.viewmodel.PopupControllerViewModel$popup1Closed$1", f = "PopupControllerViewModel.kt", l = {}, m = "invokeSuspend")
public final class Popup1ClosedHandler extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PopupControllerViewModel viewModel;
    public final LocalDate date;

    public Popup1ClosedHandler(PopupControllerViewModel viewModel, LocalDate date, Continuation<? super Popup1ClosedHandler> continuation) {
        // Arity 2 is the (scope, continuation) pair of Function2; the continuation may be null, as
        // popup1Closed passes it.
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.date = date;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new Popup1ClosedHandler(viewModel, date, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((Popup1ClosedHandler) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result resumed into this coroutine is rethrown here, before anything is
        // launched.
        ResultKt.throwOnFailure(obj);
        // The view model is passed as the CoroutineScope, so the new job belongs to the view
        // model's scope rather than to this coroutine. This coroutine does not wait for that job.
        PopupControllerViewModel self = viewModel;
        LocalDate localDate = date;
        // Launches a new PopupStreakHandler for the same view model and date. There is no
        // suspension point, so this always returns Unit.
        BuildersKt.launch(self, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new PopupStreakHandler(self, localDate).invoke(continuation));
        return Unit.INSTANCE;
    }
}
