/*
 * Runs once as a coroutine body to route the onboarding flow on the view model's permission state.
 * When permissionChecker reports the permission granted, a new PermissionGrantedAction for the
 * same view model is handed to Bc.a_2.i; otherwise Unit is posted on onTermsDismissEvent. create
 * and invoke only copy the captured view model into a new instance and call invokeSuspend, which
 * has no suspension point and returns Unit.
 */
package app.viewmodel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.OnboardingCreateViewModel$applyOrRequestPermission$1", f = "OnboardingCreateViewModel.kt", l = {}, m = "invokeSuspend")
public final class ApplyPermissionAction extends SuspendLambda implements Function2 {
    public final OnboardingCreateViewModel viewModel;

    public ApplyPermissionAction(OnboardingCreateViewModel viewModel, Continuation<? super ApplyPermissionAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ApplyPermissionAction(viewModel, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj1) {
        return ((ApplyPermissionAction) (Object) create((CoroutineScope) obj, (Continuation) obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here, before the permission is read, so neither
        // branch runs.
        ResultKt.throwOnFailure(obj);
        OnboardingCreateViewModel viewModel = this.viewModel;
        if (viewModel.permissionChecker.isGranted()) {
            Bc.a_2.i(viewModel, null, null, new PermissionGrantedAction(viewModel, null), 3);
        } else {
            // Permission missing: ask the screen to request it.
            Unit unit = Unit.INSTANCE;
            viewModel.onTermsDismissEvent.i(unit);
        }
        return Unit.INSTANCE;
    }
}
