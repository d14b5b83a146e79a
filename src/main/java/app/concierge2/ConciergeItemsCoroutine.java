/*
 * A one-step suspend lambda that puts its ConciergeIdRepository into IDsActivity's static field
 * and then starts that activity from the stored context. create builds a fresh copy bound to a new
 * continuation, and invoke runs that copy's invokeSuspend at once with Unit, so each call works on
 * its own instance. Nothing in the body suspends: it rethrows a failed incoming result, does its
 * work and returns.
 */
package app.concierge2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import app.concierge.ConciergeIdRepository;

import app.evdaro.DebugMenuItem;

import android.content.Context;
import android.content.Intent;

import com.dormevan.concierge.ui.brimedex.IDsActivity;

@DebugMetadata(c =
        "com.dormevan.concierge.ui.brimedex.ConciergeBrimeDexItemsProviderKt" +
                "$registerConciergeItems$2",
        f = "ConciergeBrimeDexItemsProvider.kt",
        l = {},
        m = "invokeSuspend")
public final class ConciergeItemsCoroutine extends SuspendLambda implements Function1 {
    public final Context context;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ConciergeIdRepository previous = IDsActivity.idRepository;
        // The static field is written before startActivity is called, so the value is in place
        // when the launch is requested; each run replaces whatever an earlier run stored.
        IDsActivity.idRepository = this.ids;
        Intent intent = new Intent(this.context, IDsActivity.class);
        // setFlags replaces any flags already on the intent rather than adding to them.
        intent.setFlags(268435456);
        this.context.startActivity(intent);
        return DebugMenuItem.DebugMenuToggle.State.NONE;
    }

    public final ConciergeIdRepository ids;

    public ConciergeItemsCoroutine(ConciergeIdRepository inventoryRepository, Context context, Continuation continuation) {
        super(1, continuation);
        this.ids = inventoryRepository;
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ConciergeItemsCoroutine(ids, this.context, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((ConciergeItemsCoroutine) (Object) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
