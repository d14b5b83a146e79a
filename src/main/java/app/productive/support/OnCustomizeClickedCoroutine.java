/*
 * A one-argument suspend function that handles the customize click on the privacy banner. create
 * builds a fresh instance bound to the same view model and the given continuation. invoke creates
 * one and runs invokeSuspend at once with Unit. invokeSuspend rethrows any failure carried in its
 * input, logs the customize analytics event, and returns the privacy settings navigation
 * destination without suspending.
 */
package app.productive.support;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.dormevan.legal.privacy.ui.banner.PrivacyBannerViewModel$onCustomizeClicked$1", f = "PrivacyBannerViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnCustomizeClickedCoroutine extends SuspendLambda implements Function1 {
    public final PrivacyBannerViewModel viewModel;

    // The arity passed to the superclass is 1, which matches the single continuation argument that
    // invoke receives.
    public OnCustomizeClickedCoroutine(PrivacyBannerViewModel viewModel, Continuation<? super OnCustomizeClickedCoroutine> continuation) {
        super(1, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OnCustomizeClickedCoroutine(viewModel, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object var1) {
        // Each call runs a new instance, so repeated invocations share no coroutine state beyond
        // the view model.
        return ((OnCustomizeClickedCoroutine)(Object)create((Continuation) var1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the incoming result holds a failure, it is thrown here before any event is logged.
        ResultKt.throwOnFailure(result);
        PrivacyBannerViewModel model = this.viewModel;
        model.analytics.logEvent("privacy_banner_customize");
        return PrivacyBannerViewState.NavDestination.PrivacySettings.INSTANCE;
    }
}
