/*
 * Prepares the first swipe step of onboarding. It uses the given Rect, the screen density and the
 * status bar height to derive displayBounds on the WindowSizeViewModel. It then switches screen to
 * STEP_1 and sets windowInsets to a pair: the screen rect computed from the given Context, and
 * those bounds. The second step later reads displayBounds, so this step must run first for that
 * step to pair real values.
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

@DebugMetadata(c = "com.brivirel.productive.viewmodel.OnboardingSwipeViewModel$step1$1", f = "OnboardingSwipeViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnboardingSwipeStep1Action extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context $context;
    public final Rect $rect;
    public final WindowSizeViewModel viewModel;

    public OnboardingSwipeStep1Action(WindowSizeViewModel windowSizeViewModel, Rect rect, Context context, Continuation<? super OnboardingSwipeStep1Action> continuation) {
        super(2, (Continuation) continuation);
        viewModel = windowSizeViewModel;
        $rect = rect;
        $context = context;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OnboardingSwipeStep1Action(viewModel, $rect, $context, (Continuation) continuation);
    }

    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((OnboardingSwipeStep1Action) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Converts 16 dp to pixels using densityDpi over the 160 dpi baseline; at 480 dpi this is
        // 16 × 3 = 48 px.
        float paddingDp = 16 * (((float) ContextExtensions.requireContext(viewModel).getResources().getDisplayMetrics().densityDpi) / 160.0f);
        Context context = ContextExtensions.requireContext(viewModel);
        // Looks up the platform status bar height by resource name. A result of 0 means the
        // resource was not found, and the height then counts as 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Negated so that adding it to a top coordinate moves the point up by the status bar
        // height.
        int statusBar = -(resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0);
        // The four Rect slots carry centre x, centre y, width and padded height, not edges.
        // Example: rect (100, 400, 300, 500), status bar 60 and padding 48 give x = 100 + 100 =
        // 200 and y = 400 − 60 − 24 + 50 = 366. The width stays 200, and the height becomes 100 +
        // 48 = 148.
        viewModel.displayBounds = new Rect(($rect.left + ($rect.width() / 2)), (($rect.top + statusBar) - (((int) paddingDp) / 2)) + ($rect.height() / 2), $rect.width(), (int) (((float) $rect.height()) + paddingDp));
        viewModel.screen.setValue(OnboardingStep.STEP_1);
        WindowSizeViewModel windowSizeViewModel = viewModel;
        Context context2 = $context;
        // Uses the Context passed in, while the padding and status bar came from the view model's
        // own context.
        Rect computeScreenRect = WindowSizeViewModel.computeScreenRect(windowSizeViewModel, context2);
        Rect displayBounds = viewModel.displayBounds;
        // Set after screen changes to STEP_1, so observers of screen see the new step before the
        // new bounds arrive.
        windowSizeViewModel.windowInsets.setValue(new Pair<>(computeScreenRect, displayBounds));
        return Unit.INSTANCE;
    }
}
