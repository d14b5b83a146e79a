/*
 * A coroutine body for HabitsRemindersViewModel. It rethrows a failed resume value and otherwise
 * returns Unit at once. The view model is kept so that create can copy it into each new instance.
 */
package app.viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.OnboardingStartViewModel$skip$1", f = "OnboardingStartViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnboardingSkipAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HabitsRemindersViewModel viewModel;

    public OnboardingSkipAction(HabitsRemindersViewModel habitsRemindersViewModel, Continuation<? super OnboardingSkipAction> continuation) {
        super(2, (Continuation) continuation);
        viewModel = habitsRemindersViewModel;
    }

    // Each run gets its own instance bound to the same view model.
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OnboardingSkipAction(viewModel, (Continuation) continuation);
    }

    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((OnboardingSkipAction) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        // Rethrows when obj is a failure result; otherwise the run ends here with no side effect.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}
