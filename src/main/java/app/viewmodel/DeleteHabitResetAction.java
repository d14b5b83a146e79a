/*
 * Resets one habit for a HabitViewModel. It records a Reset tracking event, asks the habit
 * repository to reset the view model's habitId, and then sets isBusy to true. The body runs in one
 * pass with no suspension point. Each run uses a new instance that create builds around the same
 * view model.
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

@DebugMetadata(c = "com.brivirel.productive.viewmodel.DeleteHabitViewModel$reset$1", f = "DeleteHabitViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteHabitResetAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HabitViewModel viewModel;

    public DeleteHabitResetAction(HabitViewModel habitViewModel, Continuation<? super DeleteHabitResetAction> continuation) {
        super(2, (Continuation) continuation);
        viewModel = habitViewModel;
    }

    // Gives every launch its own instance sharing the captured view model, so repeated resets do
    // not share coroutine state.
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteHabitResetAction(viewModel, (Continuation) continuation);
    }

    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((DeleteHabitResetAction) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        viewModel.tracker.track("Reset");
        // Runs after tracking, so the event is recorded even if reset then throws.
        viewModel.habitRepository.reset(viewModel.habitId);
        // Set only after reset returns; if reset throws, isBusy keeps its old value.
        viewModel.isBusy.setValue(true);
        return Unit.INSTANCE;
    }
}
