/*
 * Ends the swipe onboarding. Unless the view model's navigator is already completed, it switches
 * screen to STEP_3 and fires closeEvent with the value from ValidatedKt.pure(). Like the other
 * step actions, it runs in one pass without suspending, and create gives each run a new instance
 * bound to the same view model.
 */
package app.viewmodel;

import com.brivirel.productive.ui.screens.onboarding.OnboardingStep;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import validated.ValidatedKt;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.OnboardingSwipeViewModel$step3$1", f = "OnboardingSwipeViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnboardingSwipeStep3Action extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final WindowSizeViewModel viewModel;

    public OnboardingSwipeStep3Action(WindowSizeViewModel windowSizeViewModel, Continuation<? super OnboardingSwipeStep3Action> continuation) {
        super(2, (Continuation) continuation);
        viewModel = windowSizeViewModel;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OnboardingSwipeStep3Action(viewModel, (Continuation) continuation);
    }

    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((OnboardingSwipeStep3Action) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // One check guards both writes, so once the navigator is completed, neither the step
        // change nor the close event happens.
        if (!viewModel.navigator.isCompleted()) {
            // The step is set before the close event, so an observer of both sees STEP_3 before it
            // is asked to close.
            viewModel.screen.setValue(OnboardingStep.STEP_3);
            viewModel.closeEvent.setValue(ValidatedKt.pure());
        }
        return Unit.INSTANCE;
    }
}
