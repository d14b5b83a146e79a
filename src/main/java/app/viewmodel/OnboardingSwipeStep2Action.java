/*
 * Moves onboarding to its second swipe step unless the view model's navigator reports completion.
 * It derives lastBounds from the given Rect, in the same way as step one, switches screen to
 * STEP_2, and publishes on screenInsets a pair of the displayBounds left by step one and these new
 * bounds.
 */
package app.viewmodel;

import android.content.Context;
import android.graphics.Rect;

import app.promise.ContextExtensions;
import com.brivirel.productive.ui.screens.onboarding.OnboardingStep;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.brivirel.productive.viewmodel.OnboardingSwipeViewModel$step2$1", f = "OnboardingSwipeViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnboardingSwipeStep2Action extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Rect $rect;
    public final WindowSizeViewModel viewModel;

    public OnboardingSwipeStep2Action(WindowSizeViewModel windowSizeViewModel, Rect rect, Continuation<? super OnboardingSwipeStep2Action> continuation) {
        super(2, (Continuation) continuation);
        viewModel = windowSizeViewModel;
        $rect = rect;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OnboardingSwipeStep2Action(viewModel, $rect, (Continuation) continuation);
    }

    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((OnboardingSwipeStep2Action) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // When the navigator is completed, the body returns without touching lastBounds, screen or
        // screenInsets.
        if (!viewModel.navigator.isCompleted()) {
            // Converts 16 dp to pixels: densityDpi over 160, times 16, so 320 dpi gives 32 px.
            float paddingDp = 16 * (((float) ContextExtensions.requireContext(viewModel).getResources().getDisplayMetrics().densityDpi) / 160.0f);
            Context context = ContextExtensions.requireContext(viewModel);
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // Zero when the status bar resource is missing, and negative otherwise, so that it
            // lifts the centre point.
            int statusBar = -(resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0);
            // Unlike step one, the width is padded too, and the centre y is not lowered by half
            // the padding. Rect (100, 400, 300, 500) with status bar 60 and 48 px padding gives
            // (200, 390, 248, 148).
            viewModel.lastBounds = new Rect(($rect.left + ($rect.width() / 2)), (($rect.top + statusBar) + ($rect.height() / 2)), (int) (((float) $rect.width()) + paddingDp), (int) (((float) $rect.height()) + paddingDp));
            viewModel.screen.setValue(OnboardingStep.STEP_2);
            // displayBounds is read as step one left it. If step one never ran on this view model,
            // the first element is whatever displayBounds held before.
            viewModel.screenInsets.setValue(new Pair<>(viewModel.displayBounds, viewModel.lastBounds));
        }
        return Unit.INSTANCE;
    }
}
