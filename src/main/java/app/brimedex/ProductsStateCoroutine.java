/*
 * Merges three latest values into one ProductsState. k receives two lists, a map and a
 * continuation, copies them into a new instance's fields and runs invokeSuspend at once, which
 * builds the result from those fields. Nothing suspends, so k returns the state directly.
 */
package app.brimedex;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.util.List;
import java.util.Map;

@DebugMetadata(c = "com.dormevan.monopoly.brimedex.ProductsViewModel$state$1", f = "ProductsViewModel.kt", l = {}, m = "invokeSuspend")
public final class ProductsStateCoroutine extends SuspendLambda implements Pf.r_2 {
    public List products;
    public List subscriptions;
    public Map purchases;

    public ProductsStateCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The three fields must be set first; only k sets them.
        return new ProductsState(this.products, this.subscriptions, this.purchases);
    }

    @Override
    public final Object k(Object obj, Object obj2, Object obj3, Object obj4) {
        // Arguments that are not a List, a List and a Map throw ClassCastException here.
        List list = (List) obj;
        List list2 = (List) obj2;
        Map map = (Map) obj3;
        Continuation continuation = (Continuation) obj4;
        // A new instance per call keeps values from separate calls from overwriting each other's
        // fields; arity 4 counts the three values plus the continuation.
        ProductsStateCoroutine productsStateCoroutine = new ProductsStateCoroutine(4, continuation);
        productsStateCoroutine.products = list;
        productsStateCoroutine.subscriptions = list2;
        productsStateCoroutine.purchases = map;
        return productsStateCoroutine.invokeSuspend(Unit.INSTANCE);
    }
}
