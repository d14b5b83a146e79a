/*
 * Suspend action that checks the billing repository for a purchase in progress, clears it if there
 * is one and shows a short toast with the outcome. invoke builds a fresh copy through create and
 * runs it, so each call reads the repository anew. The body never suspends and returns
 * DebugMenuItem.DebugMenuToggle.Mode.NONE instead of Unit.
 */
package app.brimedex;

import android.content.Context;
import android.widget.Toast;
import app.evdaro.DebugMenuItem;
import billing.BillingRepository;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.dormevan.monopoly.brimedex.MonopolyBrimeDexItemsProviderKt$registerMonopolyItems$2", f = "MonopolyBrimeDexItemsProvider.kt", l = {}, m = "invokeSuspend")
public final class RestoreResultToast extends SuspendLambda implements Function1 {
    public final BillingRepository viewModel;
    public final Context context;

    public RestoreResultToast(BillingRepository billingRepository, Context context, Continuation continuation) {
        // Arity 1: the only argument is the continuation.
        super(1, continuation);
        this.viewModel = billingRepository;
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RestoreResultToast(this.viewModel, this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Continuation, or the cast throws ClassCastException.
        return ((RestoreResultToast) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BillingRepository billingRepository = this.viewModel;
        String str;
        // A null value means nothing is pending, so the repository is left untouched. Any other
        // value is cleared to null first, so a second call in a row reports nothing to restore.
        if (billingRepository.purchaseInProgress.getValue() == null) {
            str = "Nothing to restore.";
        } else {
            billingRepository.setPurchaseInProgress(null);
            str = "Success.";
        }
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.context, str, 0).show();
        return DebugMenuItem.DebugMenuToggle.Mode.NONE;
    }
}
