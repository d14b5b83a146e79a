/*
 * Suspend action that opens RedeemGiftCodeActivity. It hands over the captured OracleService by
 * storing it in the activity's static oracleService field before starting the activity. invoke
 * builds a fresh copy through create and runs its invokeSuspend at once with Unit. The body has no
 * suspension point, so the whole launch completes in that single call.
 */
package app.evsatia;

import runtime.ResultKt;
import runtime.Unit;

import continuation.Continuation;

import functions.Function1;

import android.content.Context;
import android.content.Intent;

import app.coroutines.DebugMetadata;
import app.coroutines.SuspendLambda;
import app.oracle.OracleService;
import app.evdaro.DebugMenuItem;

import com.dormevan.oracle.brimedex.RedeemGiftCodeActivity;

import streams.CoroutineSingletons;

@DebugMetadata(c = "com.dormevan.oracle.brimedex.OracleServiceBrimeDexItemsProviderKt$registerOracleServiceItems$5", f = "OracleServiceBrimeDexItemsProvider.kt", l = {}, m = "invokeSuspend")
public final class LaunchRedeemGiftCodeAction extends SuspendLambda implements Function1 {
    public final Context $context;
    public final OracleService $oracleService;

    public LaunchRedeemGiftCodeAction(OracleService oracleService, Context context, Continuation<? super LaunchRedeemGiftCodeAction> continuation) {
        super(1, (Continuation) continuation);
        this.$oracleService = oracleService;
        this.$context = context;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LaunchRedeemGiftCodeAction(this.$oracleService, this.$context, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((LaunchRedeemGiftCodeAction) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as obj is rethrown here, before the service is stored or anything is
        // launched.
        ResultKt.throwOnFailure(obj);
        OracleService oracleService = RedeemGiftCodeActivity.oracleService;
        // The static field is overwritten on every launch, so the activity sees the service from
        // the most recent action.
        RedeemGiftCodeActivity.oracleService = this.$oracleService;
        // The context may not be an Activity, and startActivity from such a context needs the
        // new-task flag set below.
        Intent intent = new Intent(this.$context, RedeemGiftCodeActivity.class);
        // Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setFlags(268435456);
        this.$context.startActivity(intent);
        // The result is the NONE toggle effect, not Unit.
        return DebugMenuItem.DebugMenuToggle.Effect.NONE;
    }
}
