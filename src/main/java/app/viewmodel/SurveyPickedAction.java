/*
 * A coroutine body that never suspends: invoke makes a fresh instance bound to the same view model
 * through create, then runs invokeSuspend once, which posts a new Key to the view model's events
 * and ends with Unit.
 */
package app.viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The last step of a survey pick (CancelSurveyViewModel.onOptionClick): the survey answers with its
 * result key, which closes the dialog. Written from its callers.
 */
final class SurveyPickedAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final CancelSurveyViewModel viewModel;

    /**
     * The arity 2 passed up matches Function2's two parameters, the scope and the continuation.
     */
    SurveyPickedAction(CancelSurveyViewModel viewModel, Continuation<? super SurveyPickedAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SurveyPickedAction(viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((SurveyPickedAction) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here, so the key is posted only when the coroutine
        // resumed normally.
        ResultKt.throwOnFailure(obj);
        viewModel.getEvents().postValue(new CancelSurveyViewModel.Key());
        return Unit.INSTANCE;
    }
}
