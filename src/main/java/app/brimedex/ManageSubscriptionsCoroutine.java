/*
 * Coroutine body that opens a stored URL with a stored Android context through UrlOpener.openUrl.
 * invoke makes a fresh copy through create and runs it with Unit, so each launch gets its own
 * instance carrying the same context and URL. The body has no suspension point and finishes in one
 * step.
 */
package app.brimedex;

import android.content.Context;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import web.UrlOpener;

@DebugMetadata(c = "com.dormevan.monopoly.brimedex.ProductsViewModel$onManageSubscriptions$1", f = "ProductsViewModel.kt", l = {}, m = "invokeSuspend")
public final class ManageSubscriptionsCoroutine extends SuspendLambda implements Function2 {
    public final Context $context;
    public final String $url;

    public ManageSubscriptionsCoroutine(Context context, String str, Continuation<? super ManageSubscriptionsCoroutine> continuation) {
        // Arity 2 matches the scope and the continuation that invoke takes.
        super(2, (Continuation) continuation);
        this.$context = context;
        this.$url = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ManageSubscriptionsCoroutine(this.$context, this.$url, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw ClassCastException.
        return ((ManageSubscriptionsCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here, before the URL is opened.
        ResultKt.throwOnFailure(obj);
        UrlOpener.openUrl(UrlOpener.INSTANCE, this.$context, this.$url);
        return Unit.INSTANCE;
    }
}
