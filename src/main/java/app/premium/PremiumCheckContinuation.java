/*
 * Answers whether four lists hold anything. invoke copies the four lists into a fresh instance and
 * runs invokeSuspend at once, which returns true when at least one list is non-empty. This is the
 * same any-non-empty rule that PremiumChecker applies to a UserInfo.
 */
package app.premium;

import kotlin.Unit;

import kotlin.ResultKt;

import app.billing.BundleSubscription;
import app.billing.OtherSubscription;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function5;

import kotlin.coroutines.Continuation;

import java.util.Collection;
import java.util.List;

@DebugMetadata(c = "com.brivirel.productive.platforms.monetization.MonopolyPremiumSource$isPremium$1", f = "MonopolyPremiumSource.kt", l = {}, m = "invokeSuspend")
public final class PremiumCheckContinuation extends SuspendLambda implements Function5<List<? extends String>, List<? extends String>, List<? extends BundleSubscription>, List<? extends OtherSubscription>, Continuation<? super Boolean>, Object> {
    // The four fields are written only by invoke on the fresh instance and are then read by
    // invokeSuspend.
    public List subscriptions;
    public List purchases;
    public List trials;
    public List promotions;

    // argumentCount is the lambda's arity, 5 here: four lists plus the continuation.
    public PremiumCheckContinuation(int argumentCount, Continuation completion) {
        super(argumentCount, completion);
    }

    @Override
    public final Object invoke(List<? extends String> subscriptions, List<? extends String> purchases, List<? extends BundleSubscription> trials, List<? extends OtherSubscription> promotions, Continuation<? super Boolean> completion) {
        PremiumCheckContinuation next = new PremiumCheckContinuation(5, completion);
        next.subscriptions = subscriptions;
        next.purchases = purchases;
        next.trials = trials;
        next.promotions = promotions;
        return next.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the value passed in is a failed result; invoke passes Unit, which is not
        // one.
        ResultKt.throwOnFailure(result);
        Collection subscriptions = this.subscriptions;
        Collection purchases = this.purchases;
        Collection trials = this.trials;
        Collection promotions = this.promotions;
        // x ^ true is !x, so lists of sizes 0, 0, 2, 0 give true, and four empty lists give false.
        return subscriptions.isEmpty() ^ true || purchases.isEmpty() ^ true || trials.isEmpty() ^ true || promotions.isEmpty() ^ true;
    }
}
